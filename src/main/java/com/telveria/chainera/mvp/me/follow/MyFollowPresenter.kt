/*
 * Fetches follow lists and sends follow and unfollow requests, passing each result to the
 * IMyFollowView it was built with. Every request is registered through addDisposable with a
 * BaseObserver: onSuccess forwards the data to a matching view callback, and onError passes the
 * message to the view's onError. Successful follow actions also post a MessageWrap on the default
 * EventBus for any subscribers. Followed plates are numbered and written to the local plate table
 * before the view receives them.
 */
package com.telveria.chainera.mvp.me.follow

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.entity.db.AppDataBase
import org.greenrobot.eventbus.EventBus

class MyFollowPresenter(mBaseView:IMyFollowView) :BasePresenter<IMyFollowView>(mBaseView){

    /**
     * Sends the page number as a string along with fixed string arguments. The view gets the
     * page's list and the server total, so deciding whether more pages exist is left to the view.
     */
    fun getFollowedUsers(userId: String, pageNum: Int) {
        addDisposable(appService.followedUsers(pageNum.toString(), "20", userId,"1"), object : BaseObserver<RestResponse<PageEntity<UserInfoEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<UserInfoEntity>>) {
                mBaseView.userFollow(response.data.list, response.data.total)
            }

            override fun onError(error: String) {
                mBaseView.onError(error)
            }
        })
    }

    /**
     * Results go to the same userFollow callback as getFollowedUsers, so the view cannot tell from
     * the callback which query produced them.
     */
    fun getUnFollowedUsers(pageNum: Int) {
        addDisposable(appService.unFollowUsers(pageNum.toString(), "10"), object : BaseObserver<RestResponse<PageEntity<UserInfoEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<UserInfoEntity>>) {
                mBaseView.userFollow(response.data.list, response.data.total)
            }
            override fun onError(error: String) {
                mBaseView.onError(error)
            }
        })
    }

    fun followUser(isFollow:Boolean,userId:String,position: Int) {
        // isFollow picks the request, so true follows the user and false unfollows them.
        val observable = if (isFollow) appService.follow(userId) else appService.unFollow(userId)
        addDisposable(observable, object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                // A reply that arrives with success false is reported as an error with the server
                // message, and no view update or event follows.
                if (!response.data.success) {
                    mBaseView.onError(response.message)
                    return
                }
                mBaseView.followUser(isFollow, position)
                // Subscribers to TAG_FOLLOW_USER receive the user id and the new follow state, so
                // they can update their own copy of that user.
                val hashMap = hashMapOf<String, Any>()
                hashMap["userId"] = userId
                hashMap["follow"] = isFollow
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_USER, hashMap))
            }
            override fun onError(error: String) {
                mBaseView.onError(error)
            }
        })
    }

    fun getFollowedPlates(userId: String) {
        // This map step runs before the observer sees the response, so the database write is
        // finished before platesFollow is called.
        addDisposable(appService.followedPlate(userId,).map{
            if (it.data != null) {
                val list = it.data.list
                if (list != null && list.isNotEmpty()) {
                    // sortNum is the one-based position in server order, so the third plate gets
                    // 3.
                    for ((i, entity) in list.withIndex()) {
                        entity.sortNum = i + 1
                    }
                    // Clearing the table before saving makes it match exactly this list. A null or
                    // empty list leaves the stored plates as they were.
                    AppDataBase.getInstance().plateDao().deleteAll()
                    AppDataBase.getInstance().plateDao().save(list)
                }
            }
            // The response is passed on unchanged to the observer.
            it
        }, object : BaseObserver<RestResponse<PageEntity<PlateEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<PlateEntity>>) {
                mBaseView.platesFollow(response.data.list, response.data.total)
            }
            override fun onError(error: String) {
                mBaseView.onError(error)
            }
        })
    }

    fun followPlate(isFollow: Boolean, id: String, position: Int) {
        // The plate requests take a list of ids, so the single id is wrapped in one.
        val list = ArrayList<String>()
        list.add(id)
        val observable = if (isFollow) appService.followPlate(list, 0) else appService.unFollowPlate(list)
        addDisposable(observable, object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                mBaseView.followPlate(isFollow, position)
                val map = hashMapOf<String,Any>()
                // The event carries an empty map, so subscribers learn only that a plate follow
                // changed, not which plate changed.
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_PLATE, map))
            }
            override fun onError(error: String) {
                mBaseView.onError(error)
            }
        })
    }
}
