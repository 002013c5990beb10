/*
 * Declares the view callbacks that LoginPresenter invokes when a code request, login,
 * registration, password reset or third-party login completes.
 */
package com.telveria.chainera.mvp.login

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.LoginEntity

interface ILogin : IBaseView {

    fun getCodeSuccess(type:Int)
    fun loginSuccess(entity: LoginEntity)
    fun registerSuccess(entity: LoginEntity)
    fun resetSuccess()
    fun verifyThird(type:Int,entity: LoginEntity)
}
