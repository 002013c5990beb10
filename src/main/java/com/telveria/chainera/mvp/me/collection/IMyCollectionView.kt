/*
 * Callbacks a collection presenter uses to deliver a loaded page with its total, and the outcomes
 * of like, collect and follow.
 */
package com.telveria.chainera.mvp.me.collection

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CollectionEntity

/**
 * Des: 我的收藏
 */
interface IMyCollectionView : IBaseView {

    fun getCollection(list: ArrayList<CollectionEntity>, total: Int)

    fun like(position: Int)

    fun collect(position: Int)

    fun followUser(follow: Boolean, position: Int)
}
