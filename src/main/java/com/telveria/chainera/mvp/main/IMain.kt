/*
 * View callbacks for the main screen: user info, which may be null, and app version info.
 */
package com.telveria.chainera.mvp.main

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.entity.VersionEntity

/**
 * 主页
 */
interface IMain : IBaseView {
    fun getUserInfo(entity: UserInfoEntity?)
    fun versionInfo(versionEntity: VersionEntity)
}
