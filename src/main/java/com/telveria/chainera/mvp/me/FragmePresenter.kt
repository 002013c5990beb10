/*
 * Wraps the three profile requests on appService for the "me" page. Each one is registered through
 * addDisposable with a BaseObserver. A success goes to its own IFragme callback, while every
 * failure goes to the single mBaseView.onError. The presenter keeps no state of its own, so the
 * view decides what to store and redraw.
 */
package com.telveria.chainera.mvp.me

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.AuthInfoEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.UserInfoEntity

class FragmePresenter(baseView: IFragme) : BasePresenter<IFragme>(baseView) {

    /** 获取用户信息*/
    fun getUserInfo() {
        addDisposable(appService.userInfo, object : BaseObserver<RestResponse<UserInfoEntity?>>() {
            override fun onSuccess(response: RestResponse<UserInfoEntity?>) {
                mBaseView.getUserInfo(response.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /** 修改用户信息描述*/
    fun update(birthday: String, nickname: String, portrait: String, remark: String, sex: String) {
        // remark is passed back next to the response so the view can write it into its held
        // userInfo; only the token is read from the reply.
        addDisposable(
            appService.updateUserInfo(birthday, nickname, portrait, remark, sex),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.updateUserInfo(remark, response.data)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            },
        )
    }

    /** 创作者认证信息*/
    fun getAuthInfo(goDetails: Boolean = false) {
        // goDetails does nothing here and is handed to the view unchanged; the default false only
        // refreshes the view's cached auth info, while true asks the view to navigate.
        addDisposable(
            appService.creatorAuthInfo,
            object : BaseObserver<RestResponse<AuthInfoEntity>>() {
                override fun onSuccess(resp: RestResponse<AuthInfoEntity>) {
                    mBaseView.getAuthInfo(resp.data, goDetails)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            },
        )
    }
}
