/*
 * Loads and deletes the current user's answers and questions through appService. It hands each
 * result to the view through IUserQuestionView. Each request is tracked with addDisposable, and
 * every failure goes to mBaseView.onError with the error text. Lists are fetched 20 items per
 * page.
 */
package com.telveria.chainera.mvp.me.question

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.entity.UserAnswerEntity

/**
 * 我的问答
 */
class UserQuestionPresenter(baseView: IUserQuestionView) :
    BasePresenter<IUserQuestionView>(baseView) {

    fun getUserAnswer(userId: String, page: Int) {
        addDisposable(appService.getUserAnswer(userId, page, 20),
            object : BaseObserver<RestResponse<PageEntity<UserAnswerEntity>>>() {
                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }

                override fun onSuccess(t: RestResponse<PageEntity<UserAnswerEntity>>) {
                    // Hands over one page of items together with the server's total count, so the
                    // view can tell whether more pages remain.
                    mBaseView.getUserAnswer(t.data.list, t.data.total)
                }
            })
    }

    fun delUserAnswer(answerId: String, position: Int) {
        addDisposable(appService.delAnswer(answerId),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }

                override fun onSuccess(t: RestResponse<CommonEntity>) {
                    // The position is not sent to the server. It is passed back unchanged so the
                    // view knows which row to remove once the delete succeeds.
                    mBaseView.delUserAnswer(position)
                }

            })
    }


    fun getUserQuestion(userIdString: String, page: Int) {
        addDisposable(
            appService.getUserQuestion(userIdString, page, 20),
            object : BaseObserver<RestResponse<PageEntity<QuestionDetailEntity>>>() {
                override fun onSuccess(t: RestResponse<PageEntity<QuestionDetailEntity>>) {
                    // Same page-and-total hand-off as for answers, with question entities.
                    mBaseView.getUserQuestion(t.data.list, t.data.total)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }

            })
    }

    fun delUserQuestion(questionId: String, position: Int) {
        addDisposable(appService.delQuestion(questionId),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }

                override fun onSuccess(t: RestResponse<CommonEntity>?) {
                    // The response body is not read, so a null t still reports the deletion for
                    // the given position.
                    mBaseView.delUserQuestion(position)
                }

            })
    }
}
