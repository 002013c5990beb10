/*
 * Turns the topic screen's actions into service requests and reports each result back to
 * ITopicView. Every request goes through addDisposable with a BaseObserver whose onSuccess calls
 * the matching view method and whose onError passes the message to mBaseView.onError. Row actions
 * carry the list position through to the callback so the view can update just that row. Only a
 * successful follow also posts an EventBus message.
 */
package com.telveria.chainera.mvp.home.topic

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.TopicHotEntity
import org.greenrobot.eventbus.EventBus

class TopicPresenter(baseView: ITopicView) : BasePresenter<ITopicView>(baseView) {
    fun getData(pageNum: Int,topicId:String) {
        // Page number and page size are sent as strings, 20 posts per page. The view gets the list
        // with the overall total so it can tell when paging is done.
        addDisposable(appService.postContent(pageNum.toString(), "20","3", topicId), object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                mBaseView.getTopicPostList(response.data.list, response.data.total)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     *关注用户
     */
    fun followUser(follow: Boolean, userId: String, position: Int) {
        // The follow flag picks the endpoint: follow when true, unFollow when false. The same flag
        // is passed to the view and the event so they agree on the new state.
        addDisposable(
            if (follow) appService.follow(userId) else appService.unFollow(userId),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    // A delivered response can still report failure in data.success. In that case
                    // the server's message is shown, and neither the row nor the event is updated.
                    if (response.data.success) {
                        mBaseView.followUser(follow, position)
                        val map = HashMap<String,Any>()
                        map["userId"] = userId
                        map["follow"] = follow
                        // The map carries userId and follow so other subscribers that handle
                        // TAG_FOLLOW_USER can bring their own copy of this user's follow state in
                        // line.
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

    /**
     *点赞
     */
    fun like(type:Int,id:String,position: Int) {
        // Type 0 likes a post comment and any other value likes an article. Unlike followUser,
        // data.success is not checked here.
        addDisposable(
            if (type == 0) appService.likePostComment(id) else appService.likeArticle(id),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.like(position)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    /**
     *收藏
     */
    fun collect(id:String,position: Int) {
        // id.toInt() runs before the request is built, so a non-numeric id throws
        // NumberFormatException here and never reaches onError.
        addDisposable(appService.collection(arrayListOf(id.toInt()),1),object :BaseObserver<RestResponse<CommonEntity>>(){
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                mBaseView.collect(position)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     *话题详情
     */
    fun getTopic(topicId: String) {
        addDisposable(appService.topicDetails(topicId),object :BaseObserver<RestResponse<TopicHotEntity>>(){
            override fun onSuccess(t: RestResponse<TopicHotEntity>) {
                mBaseView.getTopicDetails(t.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
