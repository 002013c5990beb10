/*
 * Sends the feed's requests through appService and reports results to the IRecomment view held in
 * mBaseView. Each method registers one call with addDisposable and a BaseObserver whose onError
 * forwards the message to mBaseView.onError. List positions pass through unchanged so the view can
 * update the matching row.
 */
package com.telveria.chainera.mvp.home.recomment

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PostEntity
import org.greenrobot.eventbus.EventBus

class RecommentPresenter(baseView: IRecomment) : BasePresenter<IRecomment>(baseView) {

    /**
     * Requests page pageNum with a fixed page size of 20, and the view gets that page's list plus
     * the server's total.
     */
    fun getData(pageNum: Int) {
        addDisposable(appService.postContent(pageNum.toString(), "20", "2", ""),
            object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                    mBaseView.refreshData(response.data.list, response.data.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    fun follow(follow: Boolean, userId: String, position: Int) {
        // The follow flag picks the endpoint for userId: true calls follow and false calls
        // unFollow.
        addDisposable(
            if (follow) appService.follow(userId) else appService.unFollow(userId),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    // A delivered response can still refuse the change, so only data.success true
                    // updates the view and broadcasts; otherwise the server message is shown.
                    if (response.data.success) {
                        mBaseView.follow(follow, position)
                        // Broadcast the follow state change to other screens
                        EventBus.getDefault().post(
                            MessageWrap(
                                MessageWrap.TAG_FOLLOW_USER,
                                HashMap<String, Any>().apply {
                                    // Subscribers read this payload by the keys userId and follow.
                                    this["userId"] = userId
                                    this["follow"] = follow
                                })
                        )
                    } else {
                        mBaseView.onError(response.message)
                    }
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    fun like(type: Int, id: String, position: Int) {
        // Type 0 likes a post comment, and any other value likes an article.
        addDisposable(
            if (type == 0) appService.likePostComment(id) else appService.likeArticle(id),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    // Unlike follow, data.success is not checked, so any delivered response
                    // reaches view.like.
                    mBaseView.like(position)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

}
