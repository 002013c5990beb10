/*
 * Holds a user's identity and school verification record in mutable fields with non-null defaults.
 * It is Serializable, so it can be passed whole. Read-only properties turn the numeric status and
 * type codes into display text and report whether student details are filled in.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity
import java.io.Serializable

class AuthEntity : BaseEntity(), Serializable {
    // 0 未认证 1 待审核 2 审核不通过 3 审核通过
    var status = 0
    var certFront = ""
    var certReverse = ""
    var id = ""
    var idNumber = ""
    var idType = 1
    var name = ""
    var refuseCause = "无"
    var picture = ""
    var schoolName = ""
    var studentIdCard = ""

    // 1 高中 2 中专 3 大专 4 本科  5 硕士 6 博士 7 博士后
    var type = 1
    var provinceId = ""
    var cityId = ""

    // "0" 表示未选择学校
    var schoolId = ""
        get() = if ("0" == field) "" else field

    /**
     * 获取認證狀态文字
     */
    val statusContent get() = when (status) {
        // Any unknown status code shows the same text as code 0.
        0 -> "未认证"
        1 -> "待审核"
        2 -> "未通过"
        3 -> "已认证"
        else -> "未认证"
    }

    /**
     * 是否已填写在校信息
     */
    val isInSchool get() = picture.isNotEmpty() && studentIdCard.isNotEmpty()

    /**
     * An unknown education type code yields an empty label rather than a default.
     */
    val eduType get() = when (type) {
        1 -> "高中"
        2 -> "中专"
        3 -> "大专"
        4 -> "本科"
        5 -> "硕士"
        6 -> "博士"
        7 -> "博士后"
        else -> ""
    }
}
