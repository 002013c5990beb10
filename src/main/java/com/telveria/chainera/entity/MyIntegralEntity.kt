package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

//我的积分
data class MyIntegralEntity(
    //当日已获得积分
    val dayIntegral: Int,
    //当日积分上限
    val dayMaxIntegral:Int,
    //总积分
    val integral:Int,
):BaseEntity()
