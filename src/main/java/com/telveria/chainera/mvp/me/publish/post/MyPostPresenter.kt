/*
 * Loads the signed-in user's own posts or the posts they replied to, and sends like and favourite
 * requests for a single post. Each method registers one request with addDisposable and a
 * BaseObserver whose onSuccess passes the result to the IMyPostView and whose onError passes the
 * message to the view's onError. A successful like also posts a TAG_LIKE MessageWrap on the
 * default EventBus, so subscribers elsewhere can update too.
 */
package com.telveria.chainera.mvp.me.publish.post

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PostEntity
import org.greenrobot.eventbus.EventBus

class MyPostPresenter(baseView: IMyPostView) : BasePresenter<IMyPostView>(baseView) {
    /**
     * @parameter pageNum 页码
     * @parameter type 0: 我的帖子 / 其他: 我回复的帖子
     * 获取我的帖子 / 我回复的帖子
     */
    fun getData(pageNum: Int, type: Int) {
        // The id is null when no user info is held, and it is passed to either request unchanged.
        val userId = MyApplication.getInstance().userInfo?.id
        // A type of 0 calls postList with an empty last argument; any other type calls
        // postRelpyList. Both use a fixed page size of "20" and send the page number as text, so
        // pageNum 3 becomes "3".
        addDisposable(
            if (type == 0) appService.postList(pageNum.toString(), "20", userId, "")
            else appService.postRelpyList(
                pageNum.toString(),
                "20",
                userId
            ),
            object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                override fun onSuccess(t: RestResponse<PageEntity<PostEntity>>) {
                    // Gives the view this page's items together with the overall total from the
                    // response.
                    mBaseView.getData(t.data.list, t.data.total)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    /**
     * 点赞，取消点赞帖子
     */
    fun like(id: String, position: Int) {
        addDisposable(
            appService.likePostComment(id),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(t: RestResponse<CommonEntity>) {
                    // The position is not sent to the server; it comes back here so the view can
                    // update that row.
                    mBaseView.like(position)
                    // Subscribers to TAG_LIKE receive a map holding type 1 and this post's id.
                    EventBus.getDefault().post(
                        MessageWrap(
                            MessageWrap.TAG_LIKE,
                            hashMapOf("type" to 1, "id" to id)
                        )
                    )
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    /**
     * 收藏/取消收藏帖子
     */
    fun collection(id: Int, position: Int) {
        addDisposable(
            appService.collection(arrayListOf(id), 1),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(t: RestResponse<CommonEntity>) {
                    mBaseView.collection(position)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

}
