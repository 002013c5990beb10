/*
 * Callbacks a presenter uses to deliver follow data: paged user or plate lists with a server
 * total, and the result of a follow request at a list position.
 */
package com.telveria.chainera.mvp.me.follow

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.UserInfoEntity

interface IMyFollowView : IBaseView {
    fun userFollow(list: ArrayList<UserInfoEntity>, total: Int)
    fun followUser(follow: Boolean, position: Int)
    fun platesFollow(list: ArrayList<PlateEntity>, total: Int)
    fun followPlate(follow: Boolean, position: Int)
}
