/*
 * Holds a member's rights list with its total and unlocked counts, all empty or zero by default.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

import java.util.ArrayList

data class MyRightsEntity(
    //会员权益列表
    val rights: ArrayList<UserRightsEntity> = arrayListOf(),

    //权益总数
    val rightsTotal:Int = 0,

    //已解锁权益数
    val unlockRightsNum: Int = 0,
): BaseEntity()
