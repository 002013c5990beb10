/*
 * Callbacks through which HotPresenter hands the ranked list and the banner topics to the view.
 */
package com.telveria.chainera.mvp.home.hot

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.TopicHotEntity

interface IHot : IBaseView {
    fun refreshData(postList: ArrayList<TopicHotEntity>)

    fun refreshTop(topList: ArrayList<TopicHotEntity>)
}
