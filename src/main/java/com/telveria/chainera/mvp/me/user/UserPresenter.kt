/*
 * Turns each profile action into one appService call and forwards the result to the IUserView.
 * Every method passes the request and an observer to addDisposable. On success, the response's
 * data goes to the matching view callback; on error, the message goes to the view's onError. The
 * boolean flags are not read here, only carried through to the callback so the view can decide
 * where to go once data arrives. No state is kept between calls, so they can run in any order.
 */
package com.telveria.chainera.mvp.me.user

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.UserInfoEntity

class UserPresenter(baseView: IUserView?) : BasePresenter<IUserView>(baseView) {
    /**
     * Both flags default to false, so a plain call only delivers the profile.
     */
    fun getUserInfo(goIdentity: Boolean = false, goRedV: Boolean = false) {
        addDisposable(appService.getUserInfo(), object : BaseObserver<RestResponse<UserInfoEntity>>() {
            override fun onSuccess(t: RestResponse<UserInfoEntity>) {
                mBaseView.getUserInfo(t.data, goIdentity, goRedV)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * Each call sends all five values in one request, so a caller changing one field still has to
     * pass the others.
     */
    fun update(birthday: String, nickname: String, portrait: String, remark: String, sex: String) {
        addDisposable(
            appService.updateUserInfo(birthday, nickname, portrait, remark, sex),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.updateUserInfo(response.data)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun logout() {
        addDisposable(
            appService.logout(),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                // The view's logout callback runs only after the server call succeeds; on failure
                // the view gets onError instead.
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.logout()
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun getAuthResult(goDetails: Boolean) {
        addDisposable(appService.getAuthInfo(), object : BaseObserver<RestResponse<AuthEntity>>() {
            override fun onSuccess(response: RestResponse<AuthEntity>) {
                // response.data is passed as it is; the view's parameter accepts a null
                // AuthEntity.
                mBaseView.getAuthInfo(response.data, goDetails)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
