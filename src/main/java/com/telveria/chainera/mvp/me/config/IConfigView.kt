/*
 * Callbacks for the screens that drive ConfigPresenter; getTextConfig and getHelpContent have
 * empty default bodies, so only a screen that uses them overrides them, while versionInfo,
 * feedback and logout must be written by every implementer.
 */
package com.telveria.chainera.mvp.me.config

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.HelpEntity
import com.telveria.chainera.entity.TextConfigEntity
import com.telveria.chainera.entity.VersionEntity

import java.util.ArrayList

/**
 * 备注：配置
 */
interface IConfigView : IBaseView {

    fun getTextConfig(textConfigList:ArrayList<TextConfigEntity>){

    }

    fun versionInfo(versionEntity: VersionEntity?)
    fun feedback()
    fun getHelpContent(helpContents:ArrayList<HelpEntity>){

    }
    fun logout()
}
