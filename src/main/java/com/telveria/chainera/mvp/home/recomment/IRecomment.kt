/*
 * Callbacks a presenter uses to deliver feed posts with their total, banners, and follow or like
 * results by list position.
 */
package com.telveria.chainera.mvp.home.recomment

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.BannerEntity
import com.telveria.chainera.entity.PostEntity

interface IRecomment : IBaseView {
    fun refreshData(postList: ArrayList<PostEntity>, total: Int)
    fun refreshBanner(bannerList: ArrayList<BannerEntity>)
    fun follow(follow: Boolean, position: Int)
    fun like(position: Int)
}
