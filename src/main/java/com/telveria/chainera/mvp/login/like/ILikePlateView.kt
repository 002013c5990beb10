/*
 * Screen contract: receives the loaded plate tree and the result of submitting selections.
 */
package com.telveria.chainera.mvp.login.like

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PlateEntity

/**
 * 喜欢话题
 */
interface ILikePlateView : IBaseView {

    fun followedPlate(all: Boolean, plateList: ArrayList<PlateEntity>?)

    fun followSuccess()
}
