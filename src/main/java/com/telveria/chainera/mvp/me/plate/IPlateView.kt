/*
 * Callbacks that carry followed or complete plate lists, and the ids of a confirmed follow submit,
 * back to the view.
 */
package com.telveria.chainera.mvp.me.plate

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PlateEntity

interface IPlateView : IBaseView {

    fun followedPlate(all: Boolean, plateList: ArrayList<PlateEntity>?)

    fun followPlates(ids: ArrayList<String>)

}
