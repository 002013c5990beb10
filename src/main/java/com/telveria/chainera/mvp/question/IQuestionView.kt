/*
 * Declares the one callback through which a list view receives a page of questions and the total
 * count.
 */
package com.telveria.chainera.mvp.question

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.QuestionDetailEntity

interface IQuestionView : IBaseView {
    fun refreshData(datas: ArrayList<QuestionDetailEntity>, total: Int)
}
