/*
 * Sends the query and page to appService.searchContent and routes the reply back to the view. A
 * success passes the qas list and its total to searchResult, and any failure message goes to
 * onError, where the view restores its page.
 */
package com.telveria.chainera.mvp.search

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.SearchEntity

class SearchQuestionPresenter(baseView: ISearchQuestionView) :
    BasePresenter<ISearchQuestionView>(baseView) {
    fun searchQuestion(content: String, page: Int) {
        addDisposable(
            appService.searchContent(content, 3, page, 20),
            object : BaseObserver<RestResponse<SearchEntity>>() {
                override fun onSuccess(resp: RestResponse<SearchEntity>) {
                    mBaseView.searchResult(resp.data.qas.list,resp.data.qas.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }
}
