/*
 * Requests the hot question list from appService and passes the response data to the view's
 * refreshData. Any error message goes to the view's onError. The subscription is registered
 * through addDisposable.
 */
package com.telveria.chainera.mvp.question.hot

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.QuestionHotEntity

class HotQuestionPresenter(baseView: IHotQuestionView) : BasePresenter<IHotQuestionView>(baseView) {

    /**获取热门问答数据*/
    fun getData() {
        addDisposable(
                appService.getHotQuestion(), object : BaseObserver<RestResponse<ArrayList<QuestionHotEntity>>>() {
            override fun onSuccess(t: RestResponse<ArrayList<QuestionHotEntity>>) {
                mBaseView.refreshData(t.data)
            }

            override fun onError(errorMsg: String?) = mBaseView.onError(errorMsg)
        })
    }


}
