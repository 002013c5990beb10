/*
 * Carries the sign-in day count, an integer sign state and signExp, all defaulting to zero.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class SigninDaysEntity(
    //签到天数
    var days:Int=0,
    //签到状态
    var sign:Int=0,
    var signExp:Int=0
) : BaseEntity()
