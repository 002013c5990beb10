/*
 * Does the same reply setup as CommentHintAction. It reads the parent and child indexes from the
 * activity's position and childPosition at call time instead of taking them as arguments.
 */
package com.telveria.chainera.mvp.question.answer

import com.telveria.chainera.util.LogUtil

class ReplyHintAction(private val activity: AnswerDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        LogUtil.showLog("回复")
        if (activity.childPosition != -1) {//回复二级
            activity.binding.etComment.hint = "回复 " + activity.listComment[activity.position].childComments[activity.childPosition].userNickname
        } else {
            // After choosing the top-level comment, childPosition is left at 0, not -1.
            activity.childPosition = 0
            activity.commentId = activity.listComment[activity.position].id
            activity.binding.etComment.hint = "回复 " + activity.listComment[activity.position].userNickname
        }
        activity.setEditable(true)
    }

}
