/*
 * Records one integral change: creation time, type code, amount and award type name.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class IntegralEntity(
    val createTime: String,
    val ieType: Int,
    val integralChange: Int,
    val taskAwardTypeName: String
) : BaseEntity()
