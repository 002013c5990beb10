/*
 * Describes one order as read-only values.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

/**
 * Every field has a default, so partial data still builds; goodsType defaults to 3 and payWay to
 * 1.
 */
data class OrderEntity(
    val goodsIntro: String = "",

    val goodsName: String = "",

    val goodsType: Int = 3,

    val id: Int = 0,

    val orderAmount: Float = 0F,

    val orderDesc: String = "",

    val orderNo: String = "",

    val outOrderNo: String = "",

    val payAmount: Float = 0F,

    val payTime: String = "",

    val payWay: Int = 1,
): BaseEntity()
