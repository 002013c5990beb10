/*
 * Carries one answer's detail with its question and author, formats the answer time for display,
 * and toggles the like and collect flags while keeping their counts in step and never below zero.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity
import com.telveria.chainera.widget.datepicker.DateFormatUtils

data class AnswerDetailEntity(
    /**
     * 问答详情
     */
    var answerContent: String = "",
    var answerId: String = "",
    var answerTime: String = "",
    var collect: Int = 0,
    var collectionNumber: Int = 0,
    var commentNumber: Int = 0,
    var follow: Int = 0,
    var like: Int = 0,
    var likeNumber: Int = 0,
    var nickname: String = "",
    var portrait: String = "",
    var qaContent: String = "",
    var qaAnswerNumber: Int = 0,
    var qaId: String = "",
    var qaTitle: String = "",
    var userId: String = "",
    var userLevel: Int = 0,
    /**
     *等级图标
     */
    var userLevelIcon: String = "",
    /**
     *等级名称
     */
    var userLevelName: String = "",
    var vipIcon: String = ""
) : BaseEntity() {
    /**
     * Passes answerTime with false to DateFormatUtils.formateTimeString.
     */
    fun getAnswerTimeShow(): String {
        return DateFormatUtils.formateTimeString(answerTime, false)
    }

    /**
     * Any nonzero like is treated as set and becomes 0; for example, like 0 with likeNumber 4
     * gives like 1 and likeNumber 5.
     */
    fun likeOpposite() {
        like = if (like == 0) {
            1
        } else {
            0
        }
        if (like == 1) {
            likeNumber++
        } else {
            likeNumber--
        }
        // Unliking at likeNumber 0 would give -1, so this resets it to 0.
        if (likeNumber < 0) {
            likeNumber = 0
        }
    }

    /**
     * Works like likeOpposite, using collect and collectionNumber with the same zero floor.
     */
    fun collectOpposite() {
        collect = if (collect == 0) {
            1
        } else {
            0
        }
        if (collect == 1) {
            collectionNumber++
        } else {
            collectionNumber--
        }
        if (collectionNumber < 0) {
            collectionNumber = 0
        }
    }
}
