/*
 * Sends a real-name authentication submission through appService and reports the outcome to an
 * IAuthView.
 */
package com.telveria.chainera.mvp.me.user.auth.realname

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity

class AuthPresenter(baseView: IAuthView?) : BasePresenter<IAuthView>(baseView) {

    fun submit(
        certFront: String,
        certReverse: String,
        idNumber: String,
        idType: String,
        name: String
    ) {
        // The five arguments go to authSubmit in the same order with no checks here, so blank
        // values are sent as given.
        addDisposable(appService.authSubmit(certFront, certReverse, idNumber, idType, name),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    // The response body is unused, and success only triggers the view's submit.
                    mBaseView.submit()
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            })
    }
}
