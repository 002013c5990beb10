/*
 * Fetches one page of questions for a tab and hands the page's list and total to the view through
 * refreshData. The tab id is sent to the service as a string. Failures go to the view's onError.
 */
package com.telveria.chainera.mvp.question

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.QuestionDetailEntity

class QuestionPresenter(baseView: IQuestionView?) :
    BasePresenter<IQuestionView>(baseView) {

    fun getData(tabId: Int, pageNum: Int) {
        addDisposable(appService.getQuestion(pageNum, 20, tabId.toString()), object : BaseObserver<RestResponse<PageEntity<QuestionDetailEntity>>>() {
            override fun onSuccess(resp: RestResponse<PageEntity<QuestionDetailEntity>>) {
                mBaseView.refreshData(resp.data.list, resp.data.total)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

}
