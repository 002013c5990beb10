/*
 * Opens WriteAnswerActivity with the loaded answer's id, title and content as extras. It does
 * nothing while detailEntity is null.
 */
package com.telveria.chainera.mvp.question.answer

import android.content.Intent

class WriteAnswerAction(private val activity: AnswerDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.detailEntity?.let {
            activity.startActivity(
                Intent(activity, WriteAnswerActivity::class.java)
                    .putExtra("id", it.answerId)
                    .putExtra("title", it.qaTitle)
                    .putExtra("content", it.answerContent))
        }
    }

}
