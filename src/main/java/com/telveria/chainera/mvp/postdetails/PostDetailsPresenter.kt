/*
 * Presenter for a post or article detail screen: it turns user actions into appService calls and
 * reports each result back to IPostDetailsView. Every method passes a request and a BaseObserver
 * to addDisposable. The observer's onSuccess forwards the response data to a matching view
 * callback, and its onError forwards the message to mBaseView.onError. An integer type picks the
 * endpoint: 0 selects the post endpoints and any other value selects the article ones. Several
 * actions (likes, collecting, following, deleting) also post a MessageWrap on the default EventBus
 * with a tag and a small map, so subscribers elsewhere can update.
 */
package com.telveria.chainera.mvp.postdetails

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommentEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PayInfoEntity
import com.telveria.chainera.entity.PostEntity
import org.greenrobot.eventbus.EventBus

class PostDetailsPresenter(baseView: IPostDetailsView) : BasePresenter<IPostDetailsView>(baseView) {

    /**
     * Article details and post details (getPost below) both arrive at the view's single getDetails
     * callback, so the view handles either kind the same way.
     */
    fun getArticle(articleId: String) {
        addDisposable(appService.articleDetails(articleId), object : BaseObserver<RestResponse<PostEntity>>() {
            override fun onSuccess(response: RestResponse<PostEntity>) {
                mBaseView.getDetails(response.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun getPost(postId: String) {
        addDisposable(appService.postDetails(postId), object : BaseObserver<RestResponse<PostEntity>>() {
            override fun onSuccess(response: RestResponse<PostEntity>) {
                mBaseView.getDetails(response.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * Loads one page of top-level comments, with the page size fixed at "20". For type 0, id goes
     * to postComment. For any other type, articleComment gets an empty fourth argument, where
     * getChildComment passes a comment id. The view receives the page list together with its
     * total.
     */
    fun getComment(id: String, type: Int, page: Int) {
        addDisposable(
            if (type == 0) {
                appService.postComment(page.toString(), "20", id)
            } else {
                appService.articleComment(page.toString(), "20", id, "")
            }, object : BaseObserver<RestResponse<PageEntity<CommentEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<CommentEntity>>) {
                    mBaseView.getComment(response.data.list, response.data.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * For type 0, only commentId is sent to postComment and id is ignored. For articles, both id
     * and commentId go to articleComment. Results go to the view's getChildComment, so they stay
     * separate from the top-level list.
     */
    fun getChildComment(id: String, commentId: String, type: Int, page: Int) {
        addDisposable(
            if (type == 0) {
                appService.postComment(page.toString(), "20", commentId)
            } else {
                appService.articleComment(page.toString(), "20", id, commentId)
            }, object : BaseObserver<RestResponse<PageEntity<CommentEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<CommentEntity>>) {
                    mBaseView.getChildComment(response.data.list, response.data.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * For posts, a non-empty commentId replaces id as the target: a reply is sent against the
     * comment, and an empty commentId sends a top-level comment against the post. For articles,
     * both ids are always sent. position and innerPosition are never sent to the server. They are
     * handed back with the created comment so the view knows where it belongs.
     */
    fun submitComment(type: Int, id: String, commentId: String, content: String, position: Int, innerPosition: Int) {
        addDisposable(
            if (type == 0) {
                appService.submitPostComment(if (commentId.isNotEmpty()) commentId else id, content)
            } else {
                appService.submitArticleComment(
                    id, commentId, content
                )
            }, object : BaseObserver<RestResponse<CommentEntity>>() {
                override fun onSuccess(response: RestResponse<CommentEntity>) {
                    mBaseView.submitComment(type, response.data, position, innerPosition)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * position and innerPosition only travel back to the view's likeComment to locate the liked
     * row.
     */
    fun likeComment(type: Int, commentId: String, position: Int, innerPosition: Int) {
        addDisposable(
            if (type == 0) {
                appService.likePostComment(commentId)
            } else {
                appService.likeArticleComment(commentId)
            }, object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.likeComment(type, position, innerPosition)
                    // Only a post comment liked with both positions at -1 is broadcast, as a
                    // TAG_LIKE event with type 0 and the comment id. All other comment likes only
                    // update this view.
                    if (type == 0 && position == -1 && innerPosition == -1) {
                        val map = HashMap<String, Any>()
                        map["type"] = 0
                        map["id"] = commentId
                        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_LIKE, map))
                    }
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun deleteComment(type: Int, commentId: String, position: Int, innerPosition: Int) {
        addDisposable(
            if (type == 0) {
                appService.postCommentDel(commentId)
            } else {
                appService.articleCommentDel(commentId)
            }, object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.deleteComment(type, position, innerPosition)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * Always calls likeArticle, with no type switch. On success it broadcasts TAG_LIKE with type 1
     * and the id, which sets it apart from the type 0 event sent for comment likes.
     */
    fun like(id: String) {
        addDisposable(appService.likeArticle(id), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                mBaseView.like()
                val map = HashMap<String, Any>()
                map["type"] = 1
                map["id"] = id
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_LIKE, map))
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * id must parse as an Int, because toInt throws NumberFormatException otherwise. It is sent as
     * a one-element list. Type 0 maps to collection kind 1 and any other type maps to 2, so type 1
     * sends 2.
     */
    fun collect(id: String, type: Int) {
        addDisposable(
            appService.collection(arrayListOf(id.toInt()), if (type == 0) 1 else 2),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(t: RestResponse<CommonEntity>) {
                    mBaseView.collect()
                    val map = HashMap<String, Any>()
                    map["type"] = 0
                    map["id"] = id
                    EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_COLLECT, map))
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun followUser(follow: Boolean, userId: String) {
        addDisposable(
            if (follow) {
                appService.follow(userId)
            } else {
                appService.unFollow(userId)
            }, object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    // A response can reach onSuccess while its data reports failure. In that case
                    // the server message is shown as an error, and the early return keeps the
                    // TAG_FOLLOW_USER event from being posted, so subscribers only hear about
                    // confirmed changes.
                    if (response.data.success) {
                        mBaseView.follow(follow)
                    } else {
                        mBaseView.onError(response.message)
                        return
                    }
                    val map = HashMap<String, Any>()
                    map["userId"] = userId
                    map["follow"] = follow
                    EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_USER, map))
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * Type 0 deletes a post and any other type deletes an article. The TAG_DELETE_POST event
     * carries only the id, not the type.
     */
    fun deletePost(type: Int, postId: String) {
        addDisposable(
            if (type == 0) {
                appService.postDel(postId)
            } else {
                appService.articleDel(postId)
            }, object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.deletePost()
                    val map = HashMap<String, Any>()
                    map["id"] = postId
                    EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_DELETE_POST, map))
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * Creates an order for columnId with the chosen payType and passes the returned PayInfoEntity
     * to the view unchanged.
     */
    fun createOrder(columnId: String, payType: Int) {
        addDisposable(appService.createColumnOrder(columnId, payType),
            object : BaseObserver<RestResponse<PayInfoEntity>>() {
                override fun onSuccess(resp: RestResponse<PayInfoEntity>) {
                    mBaseView.createOrder(resp.data)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

}
