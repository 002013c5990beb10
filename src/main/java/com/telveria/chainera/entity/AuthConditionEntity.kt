/*
 * Holds three integer fields, fn, pn and rn, each defaulting to 0.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class AuthConditionEntity(
    var fn: Int = 0,
    var pn: Int = 0,
    var rn: Int = 0
) : BaseEntity()
