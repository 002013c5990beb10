/*
 * Callbacks MedalPresenter uses to deliver the medal list and the result of a wear or remove
 * request.
 */
package com.telveria.chainera.mvp.me.medal

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.MedalEntity

interface IMedalView : IBaseView {
    fun getMedalList(data: ArrayList<MedalEntity>)
    fun wearMedal(wear: Boolean)
}
