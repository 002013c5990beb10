/*
 * Holds one answer's content, author profile fields and like/collect state, and is Parcelable so
 * it can travel between Android components. Each toggle method flips a 0/1 flag and then moves
 * that flag's counter one step in the same direction, never below zero.
 */
package com.telveria.chainera.entity

import android.os.Parcelable
import com.telveria.chainera.base.BaseEntity
import com.telveria.chainera.widget.datepicker.DateFormatUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnswerEntity(
    var answerTime: String = "",
    var collect: Int = 0,  // 0 未收藏  1 已收藏
    var collectionNumber: Int = 0,
    var commentNumber: Int = 0,
    var content: String = "",
    var follow: Int = 0,
    var id: String = "",
    var like: Int = 0,// 0 没点赞 1 已点赞
    var likeNumber: Int = 0,
    var portrait: String = "",
    var userId: String = "",
    var userLevel:Int=0,
    var userLevelIcon: String = "",
    var userLevelName: String = "",
    var nickname: String = "",
    var vipIcon: String = ""
) : BaseEntity(), Parcelable {

    /**
     * This is computed on every read and declared outside the constructor, so it is neither
     * parcelled nor part of equals.
     */
    val answerTimeShow: String get() = DateFormatUtils.formateTimeString(answerTime, false)

    fun likeOpposite() {
        like = if (like == 0) 1 else 0
        // Example: like 0 with likeNumber 5 becomes like 1 with 6, and toggling again gives 0 with
        // 5.
        likeNumber = if (like == 1) likeNumber + 1 else likeNumber - 1
        // Unliking when the count is already 0 gives -1, which is reset here to 0.
        if (likeNumber < 0) {
            likeNumber = 0
        }
    }

    fun collectOpposite() {
        collect = if (collect == 0) 1 else 0
        // Any collect value other than 0 counts as collected, so it flips to 0 and decrements.
        collectionNumber = if (collect == 1) collectionNumber + 1 else collectionNumber - 1
        if (collectionNumber < 0) {
            collectionNumber = 0
        }
    }
}
