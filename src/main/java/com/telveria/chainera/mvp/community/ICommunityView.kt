/*
 * Callbacks a community presenter uses to hand results back to its screen: followed-plate ids and
 * lists, post, banner and top-post lists, and per-position updates after like, follow and
 * collection actions.
 */
package com.telveria.chainera.mvp.community

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.BannerEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.PostEntity

interface ICommunityView : IBaseView {
    fun followPlates(ids: ArrayList<String>)
    fun refreshData(postList: ArrayList<PostEntity>, total: Int)
    fun like(position: Int)
    fun followUser(follow: Boolean, position: Int)
    fun collection(position: Int)
    fun followedPlate(all: Boolean, plateList: ArrayList<PlateEntity>?)
    fun unFollowAllPlates()
    fun getBannerList(list: ArrayList<BannerEntity>)
    fun refreshTop(topList: ArrayList<PostEntity>)
}
