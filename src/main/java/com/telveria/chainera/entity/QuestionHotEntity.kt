/*
 * Immutable hot question record; zero and empty-string defaults fill in any field left unset.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class QuestionHotEntity(
        val activity: Int =0,
        val answerNum:Int=0,
        val id:String="",
        val qaHot:Int=0,
        val qaNew:Int=0,
        val title:String="",
        val top:Int=0

) : BaseEntity()
