/*
 * Drives the follow feed screen: each public method starts one request on appService, registers it
 * through addDisposable, and reports the outcome to the IFollow view held in mBaseView. Successful
 * replies go to a view callback named after the action, and most of them carry the list position
 * the caller passed in, so the view knows which row to update. Every error string from
 * BaseObserver is sent on to mBaseView.onError. The methods keep no state of their own and need no
 * set call order.
 */
package com.telveria.chainera.mvp.home.follow

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.UserInfoEntity

class FollowPresenter(baseView: IFollow) : BasePresenter<IFollow>(baseView) {
    /**
     * Requests page pageNum with a fixed page size of 20, sending the number as a string. The view
     * gets the page's list together with the overall total.
     */
    fun getData(pageNum: Int) {
        addDisposable(appService.postContent(pageNum.toString(),"20","1",""), object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                mBaseView.refreshData(response.data.list,response.data.total)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun follow(userId: String, position: Int) {
        addDisposable(appService.unFollow(userId) , object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
               // A reply that arrives with success false still counts as a failure: its server
               // message goes to onError, so the view updates the row only when the body confirms
               // success.
               if (response.data.success){
                   mBaseView.follow(position)
               }else{
                   mBaseView.onError(response.message)
               }
            }
            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun getFollowedUsers() {
        val userInfo = MyApplication.getInstance().getUserInfo()
        // userId is null when no user info is stored, and the request is still sent with that null
        // value.
        val userId = userInfo?.id
        addDisposable(appService.followedUsers("1","5",userId,"1"), object : BaseObserver<RestResponse<PageEntity<UserInfoEntity?>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<UserInfoEntity?>>) {
                mBaseView.userFollow(response.data.list)
            }
            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun like(type: Int, id: String, position: Int) {
        // type 0 likes a post comment, and any other value likes an article. Unlike follow, the
        // reply body's success flag is not checked here.
        addDisposable(if (type==0){
             appService.likePostComment(id)
        }else{
            appService.likeArticle(id)
        }, object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                mBaseView.like(position)
            }
            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun collect(id: String, position: Int) {
        // collection takes a list of ids, so the single id is wrapped in one. id must parse as an
        // Int, or toInt throws NumberFormatException before any request is made.
        val list = ArrayList<Int>()
        list.add(id.toInt())
        addDisposable(appService.collection(list,1) , object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                mBaseView.collect(position)
            }
            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
