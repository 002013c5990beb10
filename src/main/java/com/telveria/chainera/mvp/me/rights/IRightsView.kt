/*
 * Callbacks the rights presenter uses to deliver the daily experience cap and the rights data.
 */
package com.telveria.chainera.mvp.me.rights

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.MyRightsEntity

interface IRightsView : IBaseView {

    /**
     * 获取日最大经验值
     * */
    fun getDayMaxExp(maxExp: Int)

    fun getMyRights(entity: MyRightsEntity)
}
