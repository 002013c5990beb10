/*
 * Callback that delivers one page of activities along with the server's total count.
 */
package com.telveria.chainera.mvp.hotactivity

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.HotActivityEntity

interface IHotActivityView : IBaseView {
    fun getHotActivity(actList: ArrayList<HotActivityEntity>, total: Int)
}
