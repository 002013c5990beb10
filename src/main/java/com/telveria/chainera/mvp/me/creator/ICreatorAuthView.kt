/*
 * Declares the callbacks that deliver creator authentication results to a view: conditions, phone
 * and email config, getRnAuthInfo data with a goDetails flag, and the apply result.
 */
package com.telveria.chainera.mvp.me.creator

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.AuthConditionEntity
import com.telveria.chainera.entity.AuthEntity

interface ICreatorAuthView : IBaseView{
    fun getAuthCondition(entity:AuthConditionEntity)
    fun getTelphoneConfig(phone : String)
    fun getEmailConfig(email : String)
    fun getRnAuthInfo(entity: AuthEntity,goDetails : Boolean)
    fun applyAuthResult()
}
