/*
 * Each method starts one appService request, registers it through addDisposable with a
 * BaseObserver, and passes the result to ICreatorAuthView. The two config lookups, keyed
 * "us_cs_hotline" and "us_market_cooperation", never report failure: empty content or an error
 * both produce a fixed fallback string. Auth info, auth conditions and the creator application
 * send failures to the view's onError.
 */
package com.telveria.chainera.mvp.me.creator

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.AuthConditionEntity
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.CommonEntity

class CreatorAuthPresenter(baseAuthView: ICreatorAuthView) : BasePresenter<ICreatorAuthView>
    (baseAuthView) {

    /**
     * The view receives a string in every case, either the server content or the fallback used for
     * both empty content and errors.
     */
    fun getTelphontConfig() {
        val disposable = appService.getUsConfigInfo("us_cs_hotline")
        addDisposable(disposable, object : BaseObserver<RestResponse<CommonEntity>>() {

            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                mBaseView.getTelphoneConfig(
                    if (resp.data.content.length == 0) "000-00000000" else resp.data.content
                )
            }

            override fun onError(errorMsg: String?) {
                mBaseView.getTelphoneConfig("000-00000000")
            }
        })
    }

    fun getEmailConfig() {
        val disposable = appService.getUsConfigInfo("us_market_cooperation")
        addDisposable(disposable, object : BaseObserver<RestResponse<CommonEntity>>() {

            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                mBaseView.getEmailConfig(
                    if (resp.data.content.length == 0) "contact@company.example" else resp.data.content
                )
            }

            override fun onError(errorMsg: String?) {
                mBaseView.getEmailConfig("contact@company.example")
            }
        })
    }

    /**
     * goDetails is not sent to the server; it defaults to false and is passed back unchanged with
     * the auth data so the view can act on it.
     */
    fun getRnAuthInfo(goDetails: Boolean = false) {
        val disposable = appService.getAuthInfo()
        addDisposable(disposable, object : BaseObserver<RestResponse<AuthEntity>>() {

            override fun onSuccess(response: RestResponse<AuthEntity>) {
                mBaseView.getRnAuthInfo(response.data, goDetails)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun getAuthCondition() {
        val disposable = appService.getAuthCondition()
        addDisposable(disposable, object : BaseObserver<RestResponse<AuthConditionEntity>>() {
            override fun onSuccess(resp: RestResponse<AuthConditionEntity>) {
                mBaseView.getAuthCondition(resp.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })
    }

    /**
     * The three strings are forwarded in this order; the response body is ignored, and the view
     * only gets a no-argument applyAuthResult.
     */
    fun applyCreator(authSs: String, homePageSs: String, worksSs: String) {
        val disposable = appService.applyAuthCreator(authSs, homePageSs, worksSs)
        addDisposable(disposable, object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                mBaseView.applyAuthResult()
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })
    }
}
