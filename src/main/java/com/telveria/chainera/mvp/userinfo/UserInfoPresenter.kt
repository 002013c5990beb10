/*
 * Loads a user's profile and paged content lists, and sends follow, like and collect actions,
 * passing each result to the IUserInfoView. Every method follows the same path: it builds an
 * appService call, hands it with a BaseObserver to addDisposable, sends success data to a view
 * callback and sends error text to mBaseView.onError. Follow and like also post a MessageWrap on
 * the default EventBus after success, so other subscribers see the change. Every page request asks
 * for 20 items and passes the page number as a string.
 */
package com.telveria.chainera.mvp.userinfo

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.UserInfoEntity

import org.greenrobot.eventbus.EventBus

class UserInfoPresenter(baseView: IUserInfoView) : BasePresenter<IUserInfoView>(baseView) {

    /**
     * Requests the profile for userId and passes response.data to getUserInfo without checking it.
     */
    fun userInfo(userId: String){
        addDisposable(
            appService.userInfo(userId),
            object : BaseObserver<RestResponse<UserInfoEntity>>() {
                override fun onSuccess(response: RestResponse<UserInfoEntity>) {
                    mBaseView.getUserInfo(response.data)
                }
                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    /**
     * follow picks the endpoint: true calls follow and false calls unFollow. If a response arrives
     * with data.success false, it is reported through onError with response.message and the method
     * returns, so neither followUser nor the event runs.
     */
    fun followUser(follow:Boolean,userId: String){
        addDisposable(
            if (follow) appService.follow(userId) else appService.unFollow(userId),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    if (response.data.success)
                        mBaseView.followUser(follow)
                    else {
                        mBaseView.onError(response.message)
                        return
                    }
                    // The event carries the requested follow state and is posted only when
                    // success is true.
                    val map = HashMap<String, Any>()
                    map["userId"] = userId
                    map["follow"] = follow
                    EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_USER, map))
                }
                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    /**
     * type is sent to postList and also picks the success callback: "1" goes to getPost, "2" goes
     * to getVideo, and any other value leaves the response unused.
     */
    fun getPost(pageNum:Int,userId: String,type:String){
        addDisposable(
            appService.postList(pageNum.toString(), "20", userId,type),
            object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                    when(type){
                        "1"-> mBaseView.getPost(response.data.list,response.data.total)
                        "2"-> mBaseView.getVideo(response.data.list,response.data.total)
                    }
                }
                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    /**
     * type depends on whose list this is: it is an empty string when userId equals the signed-in
     * user's id, otherwise "1". When no userInfo is stored, the safe call yields null, which never
     * equals userId, so type is "1".
     */
    fun getArticle(pageNum:Int,userId: String){
        val userInfo = MyApplication.getInstance().userInfo
        val type = if (userId == userInfo?.id) "" else "1"
        addDisposable(
            appService.articalList(pageNum.toString(), "20", userId,type),
            object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                    mBaseView.getArticle(response.data.list,response.data.total)
                }
                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    fun getPostReply(pageNum:Int,userId: String){
        addDisposable(
            appService.postRelpyList(pageNum.toString(), "20", userId),
            object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                    mBaseView.getReply(response.data.list,response.data.total)
                }
                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    /**
     * After a successful like, the view is given the adapter position to update, and a TAG_LIKE
     * event carries type 1 and the item id.
     */
    fun like(id:String,position:Int){
        addDisposable(
            appService.likePostComment(id),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.like(position)
                    val map = HashMap<String, Any>()
                    map["type"] = 1
                    map["id"] = id
                    EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_LIKE, map))
                }
                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    /**
     * Sends id wrapped in a one-element list together with the fixed value 1. On success only the
     * view's collection callback gets the position, and no event is posted.
     */
    fun collection(id:Int,position:Int){
        addDisposable(
            appService.collection(arrayListOf(id),1),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.collection(position)
                }
                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

}
