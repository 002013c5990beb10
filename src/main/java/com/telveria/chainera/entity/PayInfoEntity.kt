/*
 * Immutable payment parameters: app, partner and prepay ids, nonce, package, sign, timestamp, an
 * alipayStr string and the order number.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class PayInfoEntity(

        val appId: String,

        val nonceStr: String,

        val packageStr: String,

        val partnerId: String,

        val prepayId: String,

        val sign: String,

        val timeStamp: String,

        val alipayStr: String,

        val orderNo: String

) : BaseEntity()
