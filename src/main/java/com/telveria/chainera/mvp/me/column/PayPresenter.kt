/*
 * Wraps two network calls used when paying for a column and passes their results to callbacks
 * instead of a view. The presenter is built with a null view, so createOrder reports through the
 * payResult and error lambdas given at construction, while getArticle takes its success lambda on
 * each call.
 */
package com.telveria.chainera.mvp.me.column

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PayInfoEntity
import com.telveria.chainera.entity.PostEntity

class PayPresenter(
        var payResult: (PayInfoEntity) -> Unit,
        var error: (String?) -> Unit) : BasePresenter<IBaseView>(null) {

    fun createOrder(columnId: String, payType: Int) {
        addDisposable(appService.createColumnOrder(columnId, payType), object : BaseObserver<RestResponse<PayInfoEntity>>() {
            override fun onSuccess(t: RestResponse<PayInfoEntity>) {
                // Only the response's data is handed on, and the wrapper is dropped.
                payResult(t.data)
            }

            override fun onError(errorMsg: String?) {
                error(errorMsg)
            }

        })
    }


    fun getArticle(articleId: String, success: (PostEntity) -> Unit) {
        addDisposable(appService.articleDetails(articleId), object :
                BaseObserver<RestResponse<PostEntity>>() {
            override fun onSuccess(t: RestResponse<PostEntity>) {
                success(t.data)
            }

            // Failures of the article request are ignored, so success is simply never called.
            override fun onError(errorMsg: String?) {
            }
        })
    }

}
