/*
 * Immutable BaseEntity data class holding a task's name, icon and type, the counts finishNum and
 * taskNum, and taskExp and taskIntegral.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class TaskDetailEntity(
    val finishNum: Int,
    val taskExp: Int,
    val taskIcon: String,
    val taskIntegral: Int,
    val taskName: String,
    val taskNum: Int,
    val taskType: Int
) : BaseEntity()
