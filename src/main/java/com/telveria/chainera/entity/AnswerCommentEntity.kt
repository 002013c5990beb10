/*
 * Holds one answer comment with its nested child comments, gives a display form of its creation
 * time, and toggles the like state in place while keeping the like count in step.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity
import com.telveria.chainera.widget.datepicker.DateFormatUtils

data class AnswerCommentEntity(
        var ca: Int = 0,
        var childComments: ArrayList<AnswerCommentEntity> = arrayListOf(),
        var content: String = "",
        var createTime: String = "",
        var id: String = "",
        var like: Int = 0,//0:未点赞 1:已点赞
        var likeNumber: Int = 0,//点赞数
        var parentId: String = "",
        var portrait: String = "",
        var qaAnswerId: String = "",
        var ra: Int = 0,
        var replyUserId: String = "",
        var replyUserName: String = "",
        var total: Int = 0,
        var userId: String = "",
        var userLevel: Int = 0,
        var userLevelIcon: String = "",
        var userLevelName: String = "",
        var userNickname: String = "",
        var vipIcon: String = ""
) : BaseEntity(){

    /**
     * Recomputed from createTime on every read, so it follows later changes to createTime.
     */
    val createTimeShow:String get(){
        return DateFormatUtils.formateTimeString(createTime,false)
    }

    fun likeOpposite() {
        like = if (like == 0) 1 else 0
        // Runs after the flip, so the new like value sets the direction: like 0 with likeNumber 3
        // becomes like 1 and likeNumber 4.
        likeNumber = if (like == 1) likeNumber + 1 else likeNumber - 1
        // Unliking at a count of 0 would give -1, so the count is held at 0.
        if (likeNumber < 0) likeNumber = 0
    }

}
