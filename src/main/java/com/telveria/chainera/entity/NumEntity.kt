package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

/**
 * Wraps a single integer count, which defaults to zero when no value is given.
 */
data class NumEntity(
    var num: Int = 0
): BaseEntity()
