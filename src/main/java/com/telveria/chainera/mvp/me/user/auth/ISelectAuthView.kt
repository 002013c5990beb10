/*
 * Callbacks through which SelectAuthPresenter returns the profile, with an optional identity type
 * to continue into, and the auth record.
 */
package com.telveria.chainera.mvp.me.user.auth

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.UserInfoEntity

interface ISelectAuthView : IBaseView {
    fun getUserInfo(entity: UserInfoEntity, goIdentity: Int? = null)
    fun getAuthInfo(entity: AuthEntity, goDetails: Boolean)
}
