/*
 * Callbacks the follow screen implements to receive feed pages with a total, the followed-user
 * row, and follow, like and collect results by list position.
 */
package com.telveria.chainera.mvp.home.follow

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.UserInfoEntity

interface IFollow : IBaseView {

    //帖子列表关注
    fun follow(position: Int)

    //用户关注列表
    fun userFollow(list: ArrayList<UserInfoEntity?>)

    //帖子列表返回
    fun refreshData(postList: ArrayList<PostEntity>, total: Int)

    //点赞
    fun like(position: Int)

    //收藏
    fun collect(position: Int)

}
