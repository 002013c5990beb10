/*
 * Holds one comment with its author, reply target, like state and nested child comments, plus the
 * inherited level fields; createTime is reformatted on every read, and likeOpposite keeps isLike
 * and likeNumber in step.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.widget.datepicker.DateFormatUtils

/**
 * 评论实体
 */
class CommentEntity : ExpUpgradedEntity() {

    // 评论点赞数
    var likeNumber = 0

    // 评论发布时间
    var createTime = ""
        get() = DateFormatUtils.formateTimeString(field, true)

    // 评论id
    var postId = ""

    // 评论内容
    var content = ""

    // 用户id
    var userId = ""

    var userNickname = ""

    // 用户头像
    var portrait = ""

    var replyUserId = ""

    var replyUserName = ""

    var topPostId = ""

    var isCommentAuthor = 0

    var isReplyAuthor = 0

    // 是否点赞
    var isLike = 0

    var childComments = arrayListOf<CommentEntity>()

    // 二级条数
    var total = 0

    // 一级评论所属等级图标
    var userLevelIcon = ""

    var id = ""

    var vipIcon = ""

    /**
     * Flips isLike and moves likeNumber the same way, so with isLike 0 and likeNumber 4 a call
     * gives 1 and 5. Any isLike other than 0 counts as liked, so it becomes 0 and the count drops.
     */
    fun likeOpposite() {
        // 取反
        isLike = if (isLike == 0) {
            1
        } else {
            0
        }
        likeNumber = if (isLike == 1) {
            likeNumber + 1
        } else {
            likeNumber - 1
        }
        // The clamp keeps an unlike from driving the count below zero when likeNumber was already
        // 0.
        if (likeNumber < 0) {
            likeNumber = 0
        }
    }
}
