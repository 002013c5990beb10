/*
 * Fetches XiaoE tokens through appService, tying each request to the presenter with addDisposable.
 * loginByToken hands the returned tokenKey and tokenValue to the view's login, and both requests
 * report failures through the view's onError.
 */
package com.telveria.chainera.mvp.chaincourse

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.LoginEntity

class ChainCoursePresenter(baseView: IChainCourse):BasePresenter<IChainCourse>(baseView) {

    /**
     * 获取小鹅通 token
     */
    fun login(username: String){

        addDisposable(appService.getXEToken(), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                val token = response.data.token
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 小鹅通 登录
     */
    fun loginByToken(){
        // Runs after each web rebuild in the activity's loadUrl.
        addDisposable(appService.xELogin("1"), object : BaseObserver<RestResponse<LoginEntity>>() {
            override fun onSuccess(response: RestResponse<LoginEntity>) {
                // The two fields are passed straight on, and the view wraps them in an XEToken.
                mBaseView.login(response.data.tokenKey,response.data.tokenValue)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
