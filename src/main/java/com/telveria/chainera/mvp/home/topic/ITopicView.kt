/*
 * Topic screen callbacks: topic details, a possibly null post list with its total, and follow,
 * collect or like results by list position.
 */
package com.telveria.chainera.mvp.home.topic

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.TopicHotEntity

interface ITopicView : IBaseView{
    fun getTopicDetails(entity: TopicHotEntity)
    fun getTopicPostList(topicPostList: ArrayList<PostEntity>?,total:Int)
    fun followUser(follow: Boolean, position: Int)
    fun collect(position: Int)
    fun like(position: Int)
}
