/*
 * Does the same reply setup as the per-cell action, but reads the comment index and child index
 * from the host's posistion and childPosistion fields.
 */
package com.telveria.chainera.mvp.postdetails

import com.telveria.chainera.util.LogUtil

/**
 * 设置回复提示并开启输入
 */
internal class ReplyHintAction(private val host: PostDetailsActivity): ()->Unit {
    override fun invoke() {
        LogUtil.showLog("回复")
        if (host.childPosistion != -1) {
            host.binding.etComment.hint =
                "回复 ${host.commentList[host.posistion].childComments[host.childPosistion].userNickname}"
        } else {
            // The child index is reset to 0. commentId comes from postId when type is 0, otherwise
            // from the comment's own id.
            host.childPosistion = 0
            host.commentId =
                if (host.type == 0) host.commentList[host.posistion].postId else host.commentList[host.posistion].id
            host.binding.etComment.hint = "回复 ${host.commentList[host.posistion].userNickname}"
        }
        host.setEditable(true)
    }

}
