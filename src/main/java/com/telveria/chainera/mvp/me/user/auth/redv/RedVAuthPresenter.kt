/*
 * Fetches and submits the red V authentication through appService and reports each outcome to an
 * IRedVAuthView. Every request goes to addDisposable with a BaseObserver whose onError passes the
 * message string to the view.
 */
package com.telveria.chainera.mvp.me.user.auth.redv

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.RedVAuthEntity

class RedVAuthPresenter(baseVie: IRedVAuthView) : BasePresenter<IRedVAuthView>(baseVie) {
    fun getAuthInfo() {
        addDisposable(appService.redVAuthInfo,
            object : BaseObserver<RestResponse<RedVAuthEntity>>() {
                override fun onSuccess(response: RestResponse<RedVAuthEntity>) {
                    mBaseView.getAuthInfo(response.data)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * Sends the expertise area and evidence unchanged. On success the CommonEntity body is ignored
     * and the view only gets submit().
     */
    fun submit(expertiseArea: String, evidence: String) {
        addDisposable(appService.redVAuthSubmit(expertiseArea, evidence),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.submit()
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }
}
