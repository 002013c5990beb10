/*
 * Callbacks through which the user question presenter delivers results: paged question and answer
 * lists with their totals, and the index of a deleted item.
 */
package com.telveria.chainera.mvp.me.question

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.entity.UserAnswerEntity

interface IUserQuestionView : IBaseView {

    fun getUserQuestion(questionList: ArrayList<QuestionDetailEntity>, total: Int)

    fun getUserAnswer(answerList: ArrayList<UserAnswerEntity>, total: Int)

    fun delUserQuestion(position: Int)

    fun delUserAnswer(position: Int)

}
