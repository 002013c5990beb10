/*
 * Loads main-screen data from appService and sends the results to the IMain view. User info is
 * fetched only when logged in, and a success triggers the level-rights fetch, which stores the
 * rights in the local database instead of calling the view. The unread-message total is published
 * as a sticky EventBus event rather than through the view. Version and user-info failures reach
 * the view through onError, while rights and unread failures are dropped.
 */
package com.telveria.chainera.mvp.main

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.MyRightsEntity
import com.telveria.chainera.entity.NewsEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.entity.VersionEntity
import com.telveria.chainera.entity.db.AppDataBase
import org.greenrobot.eventbus.EventBus

class MainPresenter(baseView: IMain) : BasePresenter<IMain>(baseView) {

    /** 版本信息 */
    fun getVersionData() {
        addDisposable(appService.appVersion, object : BaseObserver<RestResponse<VersionEntity>>() {
            override fun onSuccess(t: RestResponse<VersionEntity>) {
                mBaseView.versionInfo(t.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /** 获取用户信息 */
    fun getUserInfo() {
        // When logged out, nothing is requested and the view gets no callback.
        if (!MyApplication.getInstance().isLogin) return
        addDisposable(appService.userInfo, object : BaseObserver<RestResponse<UserInfoEntity?>>() {
            override fun onSuccess(t: RestResponse<UserInfoEntity?>) {
                mBaseView.getUserInfo(t.data)
                // Rights are requested only after user info succeeds, so they belong to the
                // account just loaded.
                getRights()
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /** 全部等级权益, kept in t_user_rights for the level gates (checkLevelPerm). A failure is not shown. */
    private fun getRights() {
        addDisposable(appService.getMyRights(1), object : BaseObserver<RestResponse<MyRightsEntity>>() {
            override fun onSuccess(t: RestResponse<MyRightsEntity>) {
                // The stored rights replace nothing on their own; how save treats older rows
                // depends on the DAO.
                AppDataBase.getInstance().userRightsDao().save(t.data.rights)
            }

            override fun onError(errorMsg: String?) {
            }
        })
    }

    /**
     * 未读消息总数, posted sticky as tag 9 {"total": Int} for the home, community and me tabs.
     * Asked only when logged in; logged out it posts 0, so no old account's count stays. A failure is
     * not shown.
     */
    fun getNewsUnRead() {
        // Returning postUnread's Unit ends the method after posting 0.
        if (!MyApplication.getInstance().isLogin) return postUnread(0)
        addDisposable(appService.unreadNews, object : BaseObserver<RestResponse<NewsEntity>>() {
            override fun onSuccess(t: RestResponse<NewsEntity>) {
                postUnread(t.data.totalUnread)
            }

            override fun onError(errorMsg: String?) {
            }
        })
    }

    private fun postUnread(total: Int) {
        // A sticky post stays as the latest value, so a tab subscribing later still gets the
        // current count.
        EventBus.getDefault().postSticky(
            MessageWrap(MessageWrap.TAG_UNREAD_NEWS_NUM, hashMapOf<String, Any>("total" to total))
        )
    }
}
