/*
 * Fetches the H5 configuration as soon as the presenter is built. The returned domain goes to
 * three places: the application instance, saved preferences under the "h5_url" key, and the
 * caller's result callback. Failures reach only the view's onError.
 */
package com.telveria.chainera.presenter

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.util.SPUtil

class AppConfigPresenter(val baseView: IBaseView?, val result: (CommonEntity) -> Unit) : BasePresenter<IBaseView>(baseView) {

    /**
     * The request starts in init, so creating the presenter is enough to trigger it; calling
     * getConfigData again sends another request.
     */
    init {
        getConfigData()
    }

    fun getConfigData() {
        addDisposable(appService.h5Url, object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                MyApplication.getInstance().H5ULR = response.data.domain
                SPUtil.getInstance().set("h5_url", response.data.domain)
                result.invoke(response.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
