/*
 * Sets the comment box hint to reply either to comment pos in listComment or to its child at
 * innerPosition, then makes the box editable.
 */
package com.telveria.chainera.mvp.question.answer

class CommentHintAction(private val activity: AnswerDetailsActivity, private val innerPosition: Int, private val pos: Int) : Function0<Unit> {
    override fun invoke() {
        if (innerPosition != -1) {//回复二级
            activity.binding.etComment.hint = "回复 " + activity.listComment[pos].childComments[innerPosition].userNickname
        } else {
            // Only this branch resets the reply target. The child branch keeps commentId and
            // childPosition as they already are.
            activity.childPosition = 0
            activity.commentId = activity.listComment[pos].id
            activity.binding.etComment.hint = "回复 " + activity.listComment[pos].userNickname
        }
        activity.setEditable(true)
    }

}
