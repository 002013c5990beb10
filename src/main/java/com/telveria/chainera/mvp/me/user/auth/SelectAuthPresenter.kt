/*
 * Fetches the auth record and the user profile for SelectAuthActivity, each through one appService
 * call registered with addDisposable. On success, response.data goes to the view together with the
 * caller's flag unchanged; on failure, the message goes to onError. The two methods share no
 * state, so the activity's back-to-back calls in onResume are independent.
 */
package com.telveria.chainera.mvp.me.user.auth

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.UserInfoEntity

class SelectAuthPresenter(baseView: ISelectAuthView) : BasePresenter<ISelectAuthView>(baseView) {
    fun getAuthResult(goDetails: Boolean) {
        addDisposable(appService.getAuthInfo(), object : BaseObserver<RestResponse<AuthEntity>>() {
            override fun onSuccess(response: RestResponse<AuthEntity>) {
                mBaseView.getAuthInfo(response.data, goDetails)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * goIdentity defaults to null for a plain refresh; a type value makes the view continue into
     * identifyProcess.
     */
    fun getUserInfo(goIdentity: Int? = null) {
        addDisposable(appService.getUserInfo(), object : BaseObserver<RestResponse<UserInfoEntity>>() {
            override fun onSuccess(t: RestResponse<UserInfoEntity>) {
                mBaseView.getUserInfo(t.data, goIdentity)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

}
