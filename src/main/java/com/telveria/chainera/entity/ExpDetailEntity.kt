/*
 * Holds one experience change record and shows its createTime through DateFormatUtils, with false
 * as the second argument, unlike CommentEntity.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity
import com.telveria.chainera.widget.datepicker.DateFormatUtils

/**
 * ExpDetail
 */
data class ExpDetailEntity(
    val createTime: String = "",
    val expAwardTypeName: String = "",
    val experienceChange: Int = 0
) : BaseEntity(){
    fun getCreateTimeShow() :String{
        return DateFormatUtils.formateTimeString(createTime,false)
    }
}
