/*
 * Loads an answer's details and its comment threads, and sends the user's answer and comment
 * actions to the server for the answer details screen. Each method hands an appService request to
 * addDisposable together with a BaseObserver, so every call is tracked by the presenter. A
 * successful response passes its data to the matching IAnswerDetailsView callback, and each
 * failure goes to the view's onError with the message. Row positions given by the caller are never
 * sent to the server and are only echoed back to the view.
 */
package com.telveria.chainera.mvp.question.answer

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.AnswerCommentEntity
import com.telveria.chainera.entity.AnswerDetailEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity

import org.greenrobot.eventbus.EventBus

class AnswerDetailsPresenter(baseView: IAnswerDetailsView) : BasePresenter<IAnswerDetailsView>(baseView){

    /**
     * Passes resp.data to the view unchanged, with no paging.
     */
    fun getAnswerDetails(answerId: String){
        addDisposable(appService.getAnswerDetails(answerId), object: BaseObserver<RestResponse<AnswerDetailEntity>>(){
            override fun onSuccess(resp: RestResponse<AnswerDetailEntity>) {
                mBaseView.getAnswerDetails(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * Fetches one page of top-level comments. The view gets only the page's list and the overall
     * total, not the page number.
     */
    fun getAnswerComment(answerId: String, page: Int) {
        addDisposable(appService.getAnswerComment("", answerId, page, 20), object: BaseObserver<RestResponse<PageEntity<AnswerCommentEntity>>>(){
            override fun onSuccess(resp: RestResponse<PageEntity<AnswerCommentEntity>>) {
                mBaseView.getAnswerComment(resp.data.list, resp.data.total)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * Uses the same endpoint as getAnswerComment and differs only in passing commentId as the
     * first argument. Its results go to getAnswerChildComment instead.
     */
    fun getAnswerChildComment(answerId: String, commentId: String, page: Int){
        addDisposable(appService.getAnswerComment(commentId, answerId, page, 20), object: BaseObserver<RestResponse<PageEntity<AnswerCommentEntity>>>(){
            override fun onSuccess(resp: RestResponse<PageEntity<AnswerCommentEntity>>) {
                mBaseView.getAnswerChildComment(resp.data.list, resp.data.total)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * Only commentId, content and answerId reach the server. position and childPosition come back
     * with the created comment so the view can place it under the row it came from.
     */
    fun submitComment(answerId: String, commentId: String, content: String, position: Int, childPosition: Int) {
        addDisposable(appService.submitAnswerComment(commentId, content, answerId), object: BaseObserver<RestResponse<AnswerCommentEntity>>(){
            override fun onSuccess(response: RestResponse<AnswerCommentEntity>) {
                mBaseView.submitComment(response.data, position, childPosition)
            }

            override fun onError(msg: String) {
                mBaseView.onError(msg)
            }
        })
    }

    /**
     * After the view updates, posts a TAG_LIKE MessageWrap on the default EventBus, carrying
     * answerId in a map, so other subscribers can reflect the like. Nothing is posted on error.
     */
    fun likeAnswer(answerId: String) {
        addDisposable(appService.likeQuestionAnswer(answerId), object: BaseObserver<RestResponse<CommonEntity>>(){
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                mBaseView.likeAnswer()
                val map = HashMap<String, Any>()
                map["answerId"] = answerId
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_LIKE, map))
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun collectAnswer(answerId: String){
        // answerId must parse as an Int. If it does not, toInt throws NumberFormatException before
        // any request is made. The id is sent as a one-element list.
        addDisposable(appService.collection(arrayListOf(answerId.toInt()), 3), object: BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                mBaseView.collectAnswer()
                // Mirrors likeAnswer, but the event it posts is tagged TAG_COLLECT.
                val map = HashMap<String, Any>()
                map["answerId"] = answerId
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_COLLECT, map))
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }

        })
    }

    /**
     * Only commentId goes to the server. The two positions return through likeComment so the view
     * knows which row changed.
     */
    fun likeComment(commentId: String, position: Int, childPosition: Int) {
        addDisposable(appService.likeAnswerComment(commentId), object: BaseObserver<RestResponse<CommonEntity>>(){
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                mBaseView.likeComment(position, childPosition)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * Deletion works like likeComment: the server gets commentId, and the view gets the untouched
     * positions.
     */
    fun delComment(commentId: String, position: Int, childPosition: Int) {
        addDisposable(appService.delAnswerComment(commentId), object: BaseObserver<RestResponse<CommonEntity>>(){
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                mBaseView.delComment(position, childPosition)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * The view's delAnswer receives no data. What the screen does afterwards is decided by the
     * view.
     */
    fun delAnswer(answerId: String) {
        addDisposable(appService.delAnswer(answerId), object: BaseObserver<RestResponse<CommonEntity>>(){
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                mBaseView.delAnswer()
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
