/*
 * Sends the collection screens' network requests and passes the results to an IMyCollectionView.
 * It handles paged loading, follow and like actions, and adding or removing collections. Success
 * or failure goes to the view, and follow and collect changes are also posted on EventBus for
 * other screens. Most calls go through appService under addDisposable, while bulk collect uses
 * OkHttpClientManager.
 */
package com.telveria.chainera.mvp.me.collection

import com.telveria.chainera.api.Constant
import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.api.okhttputil.OkHttpClientManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CollectionEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.util.GsonUtil
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

/**
 * 我的收藏
 */
class MyCollectionPresenter(baseView: IMyCollectionView) : BasePresenter<IMyCollectionView>(baseView) {

    /**
     * Asks for one page of 20 items of the given type and hands the list and total to the view.
     */
    fun getMyCollection(type: Int, page: Int){
        addDisposable(appService.getCollection(type, page, 20), object : BaseObserver<RestResponse<PageEntity<CollectionEntity>>>() {
            override fun onSuccess(resp: RestResponse<PageEntity<CollectionEntity>>) {
                mBaseView.getCollection(resp.data.list, resp.data.total)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun followUser(follow: Boolean, userId: String, position: Int) {
        // The follow flag picks the follow or unfollow call. A false success flag is reported
        // through onError; otherwise the view is updated and a TAG_FOLLOW_USER event carrying
        // userId and follow is posted.
        addDisposable(if (follow) appService.follow(userId) else appService.unFollow(userId)
                , object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                if (response.data.success) {
                    mBaseView.followUser(follow, position)
                    val map = HashMap<String, Any>()
                    map["userId"] = userId
                    map["follow"] = follow
                    EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_USER, map))
                } else {
                    mBaseView.onError(response.message)
                }
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun like(id: String, position: Int) {
        addDisposable(appService.likePostComment(id), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                mBaseView.like(position)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun collect(id: String, position: Int) {
        // Sends the single id as an Int with the type fixed at 1; id must be a decimal number, or
        // toInt throws before any request is sent. The event uses the key "id", while the bulk
        // version uses "idList".
        addDisposable(appService.collection(arrayListOf(id.toInt()), 1), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                mBaseView.collect(position)
                val map = HashMap<String, Any>()
                map["id"] = id
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_COLLECT, map))
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun collect(idList : ArrayList<String>, type: Int){
        val map = HashMap<String, Any>()
        map["ids"] = idList
        map["type"] = type
        // Posts a JSON body such as {"ids":["5","9"],"type":2}. Only response code 200 counts as
        // success: the TAG_COLLECT event is posted first, then collect(-1) tells the view to
        // reset. Any other code or a transport error ends in onError.
        OkHttpClientManager.postJson(Constant.getApiBase() + "/collection", GsonUtil.GsonString(map),
                object : OkHttpClientManager.ResultCallback<RestResponse<CommonEntity>>() {
                    override fun onError(request: Request, e: Exception, code: Int) {
                        mBaseView.onError(MyApplication.getInstance().statusMsg(e, code))
                    }

                    override fun onResponse(response: RestResponse<CommonEntity>) {
                        if (response.code == 200){
                            val eventData = HashMap<String, Any>()
                            eventData["idList"] = idList
                            EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_COLLECT, eventData))

                            //取消收藏后当前编辑页面返回初始
                            mBaseView.collect(-1)
                        } else mBaseView.onError(response.message)
                    }
                })
    }
}
