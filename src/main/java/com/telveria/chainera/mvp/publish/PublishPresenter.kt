/*
 * Sends create, edit and detail requests for posts, questions and articles to appService, and
 * routes each reply to the IPublish view. Every method hands its request to addDisposable together
 * with a BaseObserver. That observer's onSuccess passes resp.data to the view, and its onError
 * passes the message to mBaseView.onError. The two detail loaders report through getDetails, and
 * every create and update call reports through publishSuccess. Creating or editing a question also
 * posts a TAG_PUBLISH_QUESTION MessageWrap on the default EventBus before the view is called.
 */
package com.telveria.chainera.mvp.publish

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PostEntity

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * Keeps no fields of its own, so each call stands alone and several requests can be running at the
 * same time.
 */
class PublishPresenter(baseView: IPublish) : BasePresenter<IPublish>(baseView) {
    /**
     * 发表帖子
     */
    fun publishPost(type: String, title: String, content: String, remindFriends: String,
                    images: String, forumId: String, topicId: String, video: String, perms: String, videoPreview: String) {
        // The ten strings go to the service in the same order as the parameters, so reordering
        // either side would swap fields without a compile error.
        addDisposable(appService.publishPost(type, title, content, remindFriends, images, forumId, topicId, video, perms, videoPreview), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                mBaseView.publishSuccess(resp.data)
            }

            // Every method reports failure through this same onError, so the callback alone does
            // not show which request failed.
            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
    /**
     * 发表问答
     */
    fun publishQuestion(title: String, content: String, remindFriends: String,
                        inviteTeachers: String, forumId: String,topicId: String) {
        // The service takes forumId and topicId before remindFriends and inviteTeachers, which
        // differs from this method's parameter order; all are Strings, so the compiler would not
        // catch a mismatch.
        addDisposable(appService.publishQuestion(title, content,forumId,topicId, remindFriends, inviteTeachers), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                // Posted before the view is told, with an empty map, so the event carries nothing
                // beyond its tag.
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_PUBLISH_QUESTION, HashMap<String, Any>()))
                mBaseView.publishSuccess(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
    /**
     * 编辑问答
     */
    fun updateQuestion(questionId: String, title: String, content: String, remindFriends: String,
                        inviteTeachers: String,forumId: String,topicId:String) {
        // Uses the same reordering as publishQuestion, with questionId added in front.
        addDisposable(appService.updateQuestion(questionId, title, content,forumId,topicId, remindFriends, inviteTeachers), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                // Uses the same tag as a new question, so listeners cannot tell an edit from a
                // create by the event.
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_PUBLISH_QUESTION, HashMap<String, Any>()))
                mBaseView.publishSuccess(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 发表文章
     */
    fun publishArticle(categoryId: String, content: String, coverImg: String, title: String,topicId: String) {
        // Passes a fixed "1" as the last argument and no video fields, while the overload below
        // passes "2" with video and videoPreview.
        addDisposable(appService.publishArticle(categoryId, content, coverImg, title,topicId,"1"), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                mBaseView.publishSuccess(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * The overload is picked by its argument list: this one takes title first and has no cover
     * image, so callers must follow this order, not the one above.
     */
    fun publishArticle(title: String, content: String, categoryId: String, topicId: String, video: String, videoPreview: String) {
        addDisposable(appService.publishArticle(title, content, categoryId, topicId,"2", video, videoPreview), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                mBaseView.publishSuccess(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 编辑文章
     */
    fun updateArticle(articleId: String, title: String, content: String, coverImg: String, categoryId: String,topicId: String, video: String="", videoPreview: String="") {
        // video and videoPreview default to empty strings, so callers may omit them, and no fixed
        // value is passed.
        addDisposable(appService.updateArticle(articleId, title, content, coverImg, categoryId,topicId, video, videoPreview), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                mBaseView.publishSuccess(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
    /**
     * 编辑帖子
     */
    fun updatePost(postId: String, title: String, content: String, remindFriends: String,
                   images: String, forumId: String, topicId: String, video: String, perms: String, videoPreview: String) {
        // Uses the same argument order as publishPost, with postId added in front.
        addDisposable(appService.updatePost(postId, title, content, remindFriends, images, forumId, topicId, video, perms,videoPreview), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                mBaseView.publishSuccess(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 文章详情
     */
    fun getArticleDetails(articleId: String) {
        // Both detail loaders hand a PostEntity to getDetails, so the view gets the same type for
        // articles and posts.
        addDisposable(appService.articleDetails(articleId), object : BaseObserver<RestResponse<PostEntity>>() {
            override fun onSuccess(response: RestResponse<PostEntity>) {
                mBaseView.getDetails(response.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 贴子详情
     */
    fun getPostDetails(postId: String) {
        addDisposable(appService.postDetails(postId), object : BaseObserver<RestResponse<PostEntity>>() {
            override fun onSuccess(resp: RestResponse<PostEntity>) {
                mBaseView.getDetails(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
