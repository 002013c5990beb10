/*
 * Sets the comment box hint to the nickname being replied to from a list cell, then makes the box
 * editable on the host activity.
 */
package com.telveria.chainera.mvp.postdetails

/**
 * cell的回复事件
 */
internal class ItemReplyHintAction(private val innerPosition: Int,private val host: PostDetailsActivity,private val pos:Int) : ()->Unit {
    override fun invoke() {
        // An innerPosition of -1 targets the top-level comment at pos. That case also resets
        // childPosistion to 0 and sets commentId.
        if (innerPosition != -1) {
            host.binding.etComment.hint =
                "回复 ${host.commentList[pos].childComments[innerPosition].userNickname}"
        } else {
            host.childPosistion = 0
            host.commentId =
                if (host.type == 0) host.commentList[pos].postId else host.commentList[pos].id
            host.binding.etComment.hint = "回复 ${host.commentList[pos].userNickname}"
        }
        host.setEditable(true)
    }



}
