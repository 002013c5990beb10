/*
 * Callbacks that AnswerDetailsPresenter calls once a request succeeds. Failures arrive through the
 * onError inherited from IBaseView.
 */
package com.telveria.chainera.mvp.question.answer

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.AnswerCommentEntity
import com.telveria.chainera.entity.AnswerDetailEntity

interface IAnswerDetailsView : IBaseView{
    fun getAnswerDetails(detailEntity: AnswerDetailEntity)
    fun getAnswerComment(commentList: ArrayList<AnswerCommentEntity>, total: Int)
    fun getAnswerChildComment(commentList: ArrayList<AnswerCommentEntity>, total: Int)
    /**
     * position and childPosition are the values the presenter was given, returned unchanged to
     * locate the row.
     */
    fun submitComment(entity: AnswerCommentEntity, position: Int, childPosition: Int)
    fun likeAnswer()
    fun collectAnswer()
    fun likeComment(position: Int, childPosition: Int)
    fun delComment(position: Int, childPosition: Int)
    fun delAnswer()
}
