/*
 * Callbacks ChainNewsPresenter uses to deliver banners, top, hot and paged posts to the screen;
 * refreshData also receives the server's total count.
 */
package com.telveria.chainera.mvp.home.chainnews

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.BannerEntity
import com.telveria.chainera.entity.PostEntity

interface IChainNews : IBaseView {

    fun refreshBanner(bannerList: ArrayList<BannerEntity>)

    fun refreshTop(topList: ArrayList<PostEntity>)

    fun refreshHot(hotList: ArrayList<PostEntity>)

    fun refreshData(postList: ArrayList<PostEntity>, total: Int)

}
