/*
 * Presenter for the fans screen that loads pages of users and follows or unfollows a user. Page
 * results go straight to the view as list and total. A follow call counts as done only when the
 * response's data reports success; then the view is told the new state for that position and a
 * TAG_FOLLOW_USER MessageWrap with the user id and new state is posted on the default EventBus.
 * Otherwise the response message, or a request error, goes to the view's onError.
 */
package com.telveria.chainera.mvp.me.fans

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.UserInfoEntity
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class MyFansPresenter(baseView: IMyFansView) : BasePresenter<IMyFansView>(baseView) {
    fun getData(userId: String, pageNum: Int) {
        // Page number and page size 20 are sent as strings.
        addDisposable(appService.followedUsers(pageNum.toString(),"20", userId,"2"),
                object : BaseObserver<RestResponse<PageEntity<UserInfoEntity>>>() {
                    override fun onSuccess(response: RestResponse<PageEntity<UserInfoEntity>>) {
                        mBaseView.getData(response.data.list, response.data.total)
                    }

                    override fun onError(errorMsg: String) {
                       mBaseView.onError(errorMsg)
                    }
                })
    }

    fun followUser(follow: Boolean, userId: String, position: Int) {
        // A true follow flag calls follow, while false calls unFollow, for the same user id.
        addDisposable(if (follow) appService.follow(userId) else appService.unFollow(userId),
                object : BaseObserver<RestResponse<CommonEntity>>() {
                    override fun onSuccess(response: RestResponse<CommonEntity>) {
                        // A response can arrive normally yet report failure in its data, which is
                        // sent to onError with the server message.
                        if (response.data.success) {
                            mBaseView.followUser(follow,position)
                            val map = HashMap<String,Any>()
                            map["userId"] = userId
                            map["follow"] = follow
                            EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_USER,map))
                        } else {
                            mBaseView.onError(response.message)
                        }
                    }

                    override fun onError(errorMsg: String) {
                       mBaseView.onError(errorMsg)
                    }
                })
    }
}
