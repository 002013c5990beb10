/*
 * Sends the settings-area requests (logout, version check, feedback, text config and help) and
 * forwards each result to the matching IConfigView callback. Every failure goes to the view's
 * onError with its message, and each subscription is registered through addDisposable.
 */
package com.telveria.chainera.mvp.me.config

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.HelpEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.TextConfigEntity
import com.telveria.chainera.entity.VersionEntity

class ConfigPresenter(baseView: IConfigView) : BasePresenter<IConfigView>(baseView) {

    fun logout() {
        addDisposable(appService.logout(), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                // This only signals completion, and the CommonEntity body is not read.
                mBaseView.logout()
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })
    }

    /**
     * 版本更新
     */
    fun getVersionData() {
        addDisposable(appService.appVersion, object : BaseObserver<RestResponse<VersionEntity>>() {
            override fun onSuccess(t: RestResponse<VersionEntity>) {
                // The version data is passed on as it is, and versionInfo accepts null.
                mBaseView.versionInfo(t.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })
    }


    fun feedBack(content: String, imgUrl: String, contactInfo: String) {
        addDisposable(appService.feedback(content, imgUrl, contactInfo), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                // This only notifies: the view learns that the request succeeded but gets no data.
                mBaseView.feedback()

            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })

    }


    /**
     * type is sent as a string, and AboutUsActivity asks for 1.
     */
    fun aboutUsContent(type: Int) {
        addDisposable(appService.getTextConfig(type.toString()), object : BaseObserver<RestResponse<PageEntity<TextConfigEntity>>>() {
            override fun onSuccess(t: RestResponse<PageEntity<TextConfigEntity>>) {
                // Only the list inside the page wrapper reaches the view, and the other page
                // fields are dropped.
                mBaseView.getTextConfig(t.data.list)

            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })
    }

    /**
     * 常见问题
     */
    fun helpContent() {
        addDisposable(appService.helpContent, object : BaseObserver<RestResponse<PageEntity<HelpEntity>>>() {
            override fun onSuccess(t: RestResponse<PageEntity<HelpEntity>>) {
                // As in aboutUsContent, only the page's list is passed on.
                mBaseView.getHelpContent(t.data.list)

            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })
    }


}
