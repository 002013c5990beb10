/*
 * Room stores each plate in table t_plate keyed by id, with its banner, icon, name, parent pid,
 * follow flag, follower count and sort number.
 */
package com.telveria.chainera.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telveria.chainera.base.BaseEntity

import java.io.Serializable

/**
 * Room leaves children out of the table, so rows it reads back have an empty list.
 */
@Entity(tableName = "t_plate")
open class PlateEntity(
        // 板块id
        @PrimaryKey var id:String="",
        // 板块图片
        var banner:String="",
        // 图标
        var icon:String="",
        // 名字
        var name:String="",
        // pid
        var pid:String="",
        // 子类
        @Ignore var children: ArrayList<PlateEntity> = arrayListOf(),
        // 是否关注 0 没有关注 1 关注
        var follow:Int=0,
        // 关注数量
        var followNumber:Int=0,
        // 排序数字
        var sortNum:Int=1)

    :BaseEntity(),Serializable
