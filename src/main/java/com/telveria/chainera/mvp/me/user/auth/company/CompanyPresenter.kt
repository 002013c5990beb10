/*
 * Loads and submits company authentication through appService and reports each outcome to an
 * ICompanyView. Each method hands its request and a BaseObserver to addDisposable. Success calls
 * getAuthInfo or submit on the view, and failures from either request go to the view's onError.
 */
package com.telveria.chainera.mvp.me.user.auth.company

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.CompanyAuthEntity

class CompanyPresenter(baseView: ICompanyView) : BasePresenter<ICompanyView>(baseView) {
    fun getAuthInfo() {
        addDisposable(appService.companyAuthInfo, object :
            BaseObserver<RestResponse<CompanyAuthEntity>>() {
            override fun onSuccess(response: RestResponse<CompanyAuthEntity>) {
                // Only the response's data payload reaches the view; the rest of the RestResponse
                // is dropped.
                mBaseView.getAuthInfo(response.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun submit(name: String, abbr: String, address: String, license: String) {
        addDisposable(
            appService.companyAuthSubmit(name, abbr, address, license),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    // The CommonEntity body is ignored, so the view learns only that the submit
                    // succeeded.
                    mBaseView.submit()
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            })
    }
}
