/*
 * Callbacks a user-profile screen implements so its presenter can deliver the fetched profile,
 * update and logout results, and the auth record with navigation flags.
 */
package com.telveria.chainera.mvp.me.user

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.UserInfoEntity

interface IUserView : IBaseView {
    fun getUserInfo(entity: UserInfoEntity, goIdentity: Boolean, goRedV: Boolean)
    fun updateUserInfo(commonEntity: CommonEntity)
    fun logout()
    fun getAuthInfo(authEntity: AuthEntity?, goDetails: Boolean)
}
