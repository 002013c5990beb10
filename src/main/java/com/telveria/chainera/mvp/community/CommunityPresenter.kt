/*
 * Presenter for the community screen: it loads banners, plates (forum sections) and posts, and
 * carries out follow, like and collect actions, handing each result to the ICommunityView it was
 * built with. Most requests go through addDisposable with a BaseObserver whose onSuccess passes
 * the payload to a view callback and whose onError passes the message on. Followed plates are
 * cached in a local database table, so getMyPlate can show the stored list first and then refresh
 * it from the network. unFollowAllPlate alone skips appService and posts JSON through
 * OkHttpClientManager, reporting back through its own callback.
 */
package com.telveria.chainera.mvp.community

import com.telveria.chainera.api.Constant
import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.api.okhttputil.OkHttpClientManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.BannerEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.UIHelper
import io.reactivex.Observable
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class CommunityPresenter(baseView: ICommunityView) : BasePresenter<ICommunityView>(baseView) {

    fun getBannerList() {
        // Banners are requested with the fixed argument "1", and the whole list goes to the view
        // unfiltered.
        val service = appService.getBannerList("1")
        addDisposable(service, object : BaseObserver<RestResponse<ArrayList<BannerEntity>>>() {
            override fun onSuccess(resp: RestResponse<ArrayList<BannerEntity>>) {
                mBaseView.getBannerList(resp.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun getFollowedPlate() {
        addDisposable(
                appService.followedPlate("").map {
                    if (it.data != null) {
                        val list = it.data?.list
                        if (!list.isNullOrEmpty()) {
                            // sortNum is 1-based list order: a response of three plates stores
                            // sortNum 1, 2 and 3.
                            list.forEachIndexed { index, plateEntity -> plateEntity.sortNum = index + 1 }
                            // deleteAll before save replaces the cached table rather than merging
                            // it, so plates the user no longer follows drop out; an empty or
                            // missing list leaves the cache untouched.
                            AppDataBase.getInstance().plateDao().deleteAll()
                            AppDataBase.getInstance().plateDao().save(list)
                        }
                    }
                    it
                }
                , object : BaseObserver<RestResponse<PageEntity<PlateEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<PlateEntity>>) {
                mBaseView.followedPlate(false, response.data.list)
            }

            override fun onError(errorMsg: String?) {
                // On failure the view gets an empty list instead of an error message, so it can
                // still clear its plate row.
                mBaseView.followedPlate(false, arrayListOf())
            }
        })
    }

    /*获取本地分类，再拉取网络*/
    fun getMyPlate() {
        // getLocalCateGory emits one response built from the database, so onSuccess runs once with
        // the cached plates.
        addDisposable(getLocalCateGory(), object : BaseObserver<RestResponse<ArrayList<PlateEntity>>>() {
            override fun onSuccess(t: RestResponse<ArrayList<PlateEntity>>) {
                // An empty cache shows nothing here and leaves the view to wait for the network
                // result.
                if (!t.data.isNullOrEmpty()) {
                    mBaseView.followedPlate(false, t.data)
                }
                // The network fetch always follows, even with an empty cache, and gets the cached
                // list to compare against.
                getNetCategory(t.data)
            }

            override fun onError(errorMsg: String?) {
                UIHelper.showToast(errorMsg)
                mBaseView.followedPlate(false, arrayListOf())
            }
        })
    }

    private fun getNetCategory(data: ArrayList<PlateEntity>) {
        addDisposable(
                appService.followedPlate("").map {
                    if (it.data != null) {
                        val list = it.data?.list
                        if (!list.isNullOrEmpty()) {
                            list.forEachIndexed { index, plateEntity -> plateEntity.sortNum = index + 1 }
                            // Kotlin's != calls equals, so the table is rewritten only when the
                            // fetched list, now carrying fresh sortNum values, differs element by
                            // element from the cached one.
                            if (list != data) {
                                AppDataBase.getInstance().plateDao().deleteAll()
                                AppDataBase.getInstance().plateDao().save(list)
                            }
                        }
                    }
                    it
                }
                , object : BaseObserver<RestResponse<PageEntity<PlateEntity>>>() {
            override fun onSuccess(t: RestResponse<PageEntity<PlateEntity>>) {
                if ((data as Any) != t.data) {
                    mBaseView.followedPlate(false, t.data.list)
                }
            }

            override fun onError(errorMsg: String?) {
                // A network failure shows a toast and then clears the view's plate list, even if
                // cached plates were shown just before.
                UIHelper.showToast(errorMsg)
                mBaseView.followedPlate(false, arrayListOf())
            }
        })
    }

    private fun getLocalCateGory(): Observable<RestResponse<ArrayList<PlateEntity>>> {
        // The database read runs inside create, so it happens on whatever thread addDisposable
        // subscribes on, not at the moment this method is called.
        val observable = Observable.create<RestResponse<ArrayList<PlateEntity>>> {
            val categoryList = AppDataBase.getInstance().plateDao().getCategoryList()
            val restResponse = RestResponse<ArrayList<PlateEntity>>()
            // Copying into an ArrayList gives the type RestResponse expects here.
            restResponse.data = ArrayList(categoryList)
            it.onNext(restResponse)
        }
        return observable
    }

    fun getAlldPlate() {
        addDisposable(appService.allPlate(), object : BaseObserver<RestResponse<PageEntity<PlateEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<PlateEntity>>) {
                // Passing true tells the view this is the full plate list, where the follow
                // loaders pass false.
                mBaseView.followedPlate(true, response.data.list)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun getData(tabId: String, pageNum: Int) {
        // Page size is fixed at 20 and pageNum is sent as a string; the last argument is "5" when
        // tabId is empty and "1" otherwise.
        addDisposable(appService.communityPost(pageNum.toString(), "20", tabId, if (tabId.isEmpty()) "5" else "1"),
                object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                    override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                        // total goes along with the page so the view can judge whether more pages
                        // remain.
                        mBaseView.refreshData(response.data.list, response.data.total)
                    }

                    override fun onError(errorMsg: String?) {
                        mBaseView.onError(errorMsg)
                    }
                })
    }

    fun getHot(tabId: String) {
        addDisposable(appService.communityHot(tabId),
                object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                    override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                        // Hot posts feed a separate top area of the view, not the paged list.
                        mBaseView.refreshTop(response.data.list)
                    }

                    override fun onError(errorMsg: String?) {
                        mBaseView.onError(errorMsg)
                    }
                })
    }

    fun followUser(follow: Boolean, userId: String, position: Int) {
        // One method covers both directions: follow picks appService.follow, and false picks
        // unFollow.
        val observable = if (follow) appService.follow(userId) else appService.unFollow(userId)
        addDisposable(observable, object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                // A reply can arrive without a transport error and still report failure through
                // data.success, which is shown as an error.
                if (response.data.success) {
                    mBaseView.followUser(follow, position)
                    val map = HashMap<String, Any>()
                    map["userId"] = userId
                    map["follow"] = follow
                    // The EventBus message lets other screens update their follow state for userId
                    // without reloading.
                    EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_USER, map))
                } else {
                    mBaseView.onError(response.message)
                }

            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun followPlate(ids: java.util.ArrayList<String>) {
        addDisposable(appService.followPlate(ids, 1), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>?) {
                // The view gets back the ids it sent, since the reply is not read.
                mBaseView.followPlates(ids)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun unFollowAllPlate(ids: java.util.ArrayList<String>) {
        val map: HashMap<String, Any> = HashMap()
        map["ids"] = ids
        // The body is JSON of the form {"ids": [...]}, built from the map by GsonUtil.
        OkHttpClientManager.postJson(Constant.getApiBase() + "/forum/unfollow", GsonUtil.GsonString(map), object : OkHttpClientManager.ResultCallback<RestResponse<CommonEntity>>() {
            override fun onError(request: Request?, e: java.lang.Exception?, code: Int) {
                // Transport failures are turned into a user message by MyApplication.statusMsg
                // from the exception and the HTTP code.
                mBaseView.onError(MyApplication.getInstance().statusMsg(e, code))
            }

            override fun onResponse(response: RestResponse<CommonEntity>) {
                // Success is judged only by the response's code field being 200; any other code
                // shows the server's message.
                if (response.code == 200) {
                    mBaseView.unFollowAllPlates()
                } else {
                    mBaseView.onError(response.message)
                }
            }

        })

    }

    fun like(id: String, position: Int) {
        addDisposable(appService.likePostComment(id), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                // The view gets the list position so it can update that one row.
                mBaseView.like(position)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun collection(id: Int, position: Int) {
        // The single id is wrapped in a list and sent with the flag 1; on success the view gets
        // the position back.
        addDisposable(appService.collection(arrayListOf(id), 1)
                , object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                mBaseView.collection(position)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })
    }
}
