/*
 * Callbacks through which a presenter returns a user's profile, paged video, article, reply and
 * post lists with their totals, and collection, like and follow results to the screen.
 */
package com.telveria.chainera.mvp.userinfo

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.UserInfoEntity

interface IUserInfoView : IBaseView
{
    fun getUserInfo(userInfo: UserInfoEntity)

    fun getVideo(list: ArrayList<PostEntity>, total: Int)

    fun getArticle(list: ArrayList<PostEntity>, total: Int)

    fun getReply(list: ArrayList<PostEntity>, total: Int)

    fun getPost(list: ArrayList<PostEntity>, total: Int)

    fun collection(position: Int)

    fun like(position: Int)

    fun followUser(follow: Boolean)

}
