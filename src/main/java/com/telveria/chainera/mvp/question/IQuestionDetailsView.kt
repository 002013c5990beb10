/*
 * Declares the callbacks a question detail screen gets from its presenter: follow state, collect
 * and like results by position, the details, a page of answers with a total, and delete
 * completion.
 */
package com.telveria.chainera.mvp.question

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.AnswerEntity
import com.telveria.chainera.entity.QuestionDetailEntity

interface IQuestionDetailsView : IBaseView {

    /*关注p*/
    fun follow(follow: Boolean)

    /**
     * 收藏
     */
    fun collection(position: Int)

    /**
     * 赞
     */
    fun like(position: Int)

    /**
     * 查询问题详情
     */
    fun getDetails(entity: QuestionDetailEntity)

    /*获取子问题*/
    fun getAnswer(answerList: ArrayList<AnswerEntity>, total: Int)

    /*删除子问题*/
    fun delUserQuestion()
}
