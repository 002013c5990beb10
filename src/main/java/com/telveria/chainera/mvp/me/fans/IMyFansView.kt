/*
 * Callbacks a fans list screen receives for loaded pages and follow toggles.
 */
package com.telveria.chainera.mvp.me.fans

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.UserInfoEntity

interface IMyFansView: IBaseView {
    fun getData(data: ArrayList<UserInfoEntity>, total: Int)
    fun followUser(follow: Boolean, position: Int)
}
