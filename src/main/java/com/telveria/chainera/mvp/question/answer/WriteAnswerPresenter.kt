/*
 * Runs the answer screen's three network calls and routes each result back to the view. Every
 * request goes through addDisposable with an observer that unwraps the response data on success
 * and forwards the message on error. A failed help-count request reports 0 instead, so the view
 * keeps its default hint.
 */
package com.telveria.chainera.mvp.question.answer

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.NumEntity

class WriteAnswerPresenter(baseView: IWriteAnswerView) : BasePresenter<IWriteAnswerView>(baseView) {

    fun updateAnswer(answerId: String, content: String) {
        addDisposable(appService.updateAnswer(answerId, content), object : BaseObserver<RestResponse<CommonEntity>>() {

            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                // Passing true and the submitted content lets the view broadcast the edited text
                // without fetching it again.
                mBaseView.publishSuccess(resp.data, true, content)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 回答问题
     *
     * @param questionId 问题id
     * @param content    回答内容
     */
    fun writeAnswer(questionId: String, content: String) {
        addDisposable(appService.writeAnswer(questionId, content),
                object : BaseObserver<RestResponse<CommonEntity>>() {
                    override fun onSuccess(response: RestResponse<CommonEntity>) {
                        // The default arguments mark this as a new answer with no content to
                        // broadcast.
                        mBaseView.publishSuccess(response.data)
                    }

                    override fun onError(errorMsg: String?) {
                        mBaseView.onError(errorMsg)
                    }
                })
    }


    /**
     * 获取回答可帮助人数
     *
     * @param questionId 问题id
     */
    fun getHelpNum(questionId: String) {
        addDisposable(appService.getHelpNum(questionId), object : BaseObserver<RestResponse<NumEntity>>() {

            override fun onSuccess(response: RestResponse<NumEntity>) {
                mBaseView.getHelpNum(response.data.num)
            }

            override fun onError(errorMsg: String?) {
                // Reports zero instead of an error, so no toast appears. The view ignores counts
                // that are not positive.
                mBaseView.getHelpNum(0)
            }
        })
    }
}
