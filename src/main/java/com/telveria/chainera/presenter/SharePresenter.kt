/*
 * Requests share data for a post, article or question, selected by type, and returns it through
 * shareResult. Every failure path reports null instead of raising an error, including an
 * unsupported type, a logged-out user and a request error. No view is attached.
 */
package com.telveria.chainera.presenter

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CommonEntity

/**
 * 描述：帖子、文章、问题 分享
 */
class SharePresenter(var shareResult: (CommonEntity?) -> Unit) : BasePresenter<IBaseView>(null) {

    fun share(type: Int, id: String) {
        // Types above 2 are rejected here. Negative types pass this check and reach the else
        // branch, so they are treated as a question.
        if (type > 2) {
            shareResult.invoke(null)
            return
        }
        if (!MyApplication.getInstance().isLogin()) {
            shareResult.invoke(null)
            return
        }
        val observable = when (type) {
            0 -> appService.sharePost(id)

            1 -> appService.shareArticle(id)

            else -> appService.shareQuestion(id)
        }
        addDisposable(observable, object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                shareResult.invoke(resp.data)
            }

            override fun onError(errorMsg: String) {
                shareResult.invoke(null)
            }
        })
    }
}
