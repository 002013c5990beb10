/*
 * Callback the presenter uses to hand a fetched hot question list to the screen.
 */
package com.telveria.chainera.mvp.question.hot

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.QuestionHotEntity

interface IHotQuestionView : IBaseView {
    fun refreshData(hotList: ArrayList<QuestionHotEntity>)

}
