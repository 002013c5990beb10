/*
 * Drives the search screen. Hot terms come from the server, and history is a JSON list kept in
 * SPUtil for each user. Queries run against five content types: 1 articles, 2 posts, 3 questions,
 * 4 users and 5 forums. A fresh query resets every page counter and fetches all five types
 * together. A per-type call then pages further, advancing its counter first and stepping it back
 * if the request fails. Results, errors and follow changes all go back through the ISearchView
 * callbacks.
 */
package com.telveria.chainera.mvp.search

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.SearchEntity
import com.telveria.chainera.entity.SearchHotEntity
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.SPUtil
import io.reactivex.Observable
import io.reactivex.functions.Function5
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class SearchPresenter(baseView: ISearchView) : BasePresenter<ISearchView>(baseView) {

    /**
     * Page size for every search request, shared by all five types.
     */
    private var pageSize: Int = 5
    /**
     * One page counter per result type. obtainPage sets or advances them, and rollbackPage undoes
     * an advance whose request failed.
     */
    private var userPage = 1
    private var forumPage = 1
    private var articlePage = 1
    private var postPage = 1
    private var qaPage = 1
    /**
     * The key is suffixed with the current user id so each account has its own history. When there
     * is no user, the suffix becomes the text null.
     */
    private val KEY_SEARCH_HISTORY = "search_history"

    fun getSearchHot() {
        addDisposable(appService.searchHot("1", "20"),
            object : BaseObserver<RestResponse<PageEntity<SearchHotEntity>>>() {
                override fun onSuccess(resp: RestResponse<PageEntity<SearchHotEntity>>) {
                    mBaseView.getSearchHot(resp.data.list)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * Returns at most 10 entries, newest first, and passes them to the view only when notify is
     * true. saveHistory calls it with notify false to get the current list.
     */
    fun getSearchHistory(notify: Boolean): ArrayList<SearchHotEntity> {
        var history =
            SPUtil.getInstance().get(KEY_SEARCH_HISTORY + MyApplication.getInstance().userInfo?.id, "")
        var tempList: ArrayList<SearchHotEntity> = ArrayList()
        if (history.isNotEmpty()) {
            tempList = GsonUtil.getGson()
                .fromJson(history, object : TypeToken<ArrayList<SearchHotEntity>>() {}.type)
        }
        // Storage can hold 11 entries, because saveHistory adds one to a list of up to 10.
        // Trimming here drops the oldest entry on read.
        if (tempList.size > 10) {
            tempList = ArrayList(tempList.take(10))
        }
        if (notify)
            mBaseView.getSearchHistory(tempList)
        return tempList
    }

    fun saveHistory(content: String) {
        val SearchHistory = getSearchHistory(false)
        // Matching is exact and case-sensitive. A repeated term returns early and keeps its old
        // position instead of moving to the front.
        var repeat = false
        SearchHistory.forEach {
            if (TextUtils.equals(it.title, content)) {
                repeat = true
            }
        }
        if (repeat)
            return
        // Both constructor arguments receive the search text. Inserting at index 0 keeps the list
        // newest first.
        SearchHistory.add(0, SearchHotEntity(content, content))
        SPUtil.getInstance().set(KEY_SEARCH_HISTORY + MyApplication.getInstance().userInfo?.id, GsonUtil.GsonString(SearchHistory))
    }

    /**
     * getSearchHistory reads an empty stored string back as an empty list.
     */
    fun clearHistory() {
        SPUtil.getInstance().set(KEY_SEARCH_HISTORY +MyApplication.getInstance().userInfo?.id, "")
        mBaseView.clearHistory()
    }

    /**
     * Used for a new query. It records the query in history, resets all five page counters to 1
     * and issues one request per type.
     */
    fun search(content: String) {
        saveHistory(content)
        val articles =
            appService.searchContent(content, 1, obtainPage(1, false), pageSize)
        val post =
            appService.searchContent(content, 2, obtainPage(2, false),  pageSize)
        val qa =
            appService.searchContent(content, 3, obtainPage(3, false),  pageSize)
        val user =
            appService.searchContent(content, 4, obtainPage(4, false), pageSize)
        val forum =
            appService.searchContent(content, 5, obtainPage(5, false), pageSize)
        // zip waits for all five responses and emits once. If any request fails, the observer's
        // onError runs and none of the results reach the view.
        addDisposable(Observable.zip(articles,
            post,
            qa,
            user,
            forum,
            Function5 { tArticle, tPost, tQa, tUser, tForum ->
                val response = RestResponse<SearchEntity>()
                // Each response holds a full SearchEntity, but only the section matching that
                // request's own type is copied into the combined result.
                response.data = SearchEntity()
                response.data.articles = tArticle.data.articles
                response.data.posts = tPost.data.posts
                response.data.qas = tQa.data.qas
                response.data.users = tUser.data.users
                response.data.forums = tForum.data.forums
                return@Function5 response
            }),
            object : BaseObserver<RestResponse<SearchEntity>>() {
                override fun onSuccess(resp: RestResponse<SearchEntity>) {
                    mBaseView.searchResult(resp.data)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * Load-more for one type. The page counter advances before the request, so postPage 1 becomes
     * 2. onError steps it back to 1, so a retry asks for the same page.
     */
    fun search(content: String, type: Int) {
        addDisposable(
            appService.searchContent(content, type, obtainPage(type, true),  pageSize),
            object : BaseObserver<RestResponse<SearchEntity>>() {
                override fun onSuccess(resp: RestResponse<SearchEntity>) {
                    obtainResult(type, resp.data)
                }

                override fun onError(errorMsg: String) {
                    rollbackPage(type)
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * Resets the counter to 1 or increments it, then returns the new value. Any type other than 1
     * to 4 falls through to the forum counter.
     */
    private fun obtainPage(type: Int, isLoadMore: Boolean): Int {
        return when (type) {
            1 -> {
                if (isLoadMore) {
                    articlePage += 1
                } else {
                    articlePage = 1
                }
                articlePage
            }

            2 -> {
                if (isLoadMore) {
                    postPage += 1
                } else {
                    postPage = 1
                }
                postPage
            }

            3 -> {
                if (isLoadMore) {
                    qaPage += 1
                } else {
                    qaPage = 1
                }
                qaPage
            }

            4 -> {
                if (isLoadMore) {
                    userPage += 1
                } else {
                    userPage = 1
                }
                userPage
            }

            else -> {
                if (isLoadMore) {
                    forumPage += 1
                } else {
                    forumPage = 1
                }
                forumPage
            }
        }
    }

    /**
     * Never lowers a counter below 1, the value that obtainPage resets to.
     */
    private fun rollbackPage(type: Int) {
        when (type) {
            1 -> if (articlePage > 1) articlePage -= 1
            2 -> if (postPage > 1) postPage -= 1
            3 -> if (qaPage > 1) qaPage -= 1
            4 -> if (userPage > 1) userPage -= 1
            else -> if (forumPage > 1) forumPage -= 1
        }
    }

    /**
     * Routes the requested type's list and total to the matching view callback. Any other type is
     * ignored.
     */
    private fun obtainResult(type: Int, bean: SearchEntity) {
        return when (type) {
            1 -> {
                mBaseView.searchArticle(bean.articles.list, bean.articles.total)
            }

            2 -> {
                mBaseView.searchPost(bean.posts.list, bean.posts.total)
            }

            3 -> {
                mBaseView.searchQuestion(bean.qas.list, bean.qas.total)
            }

            4 -> {
                mBaseView.searchUser(bean.users.list, bean.users.total)
            }

            5 -> {
                mBaseView.searchForum(bean.forums.list, bean.forums.total)
            }

            else -> {
            }
        }
    }

    fun followUser(userId: String, position: Int, follow: Boolean) {
        addDisposable(if (follow)
            appService.follow(userId)
        else
            appService.unFollow(userId),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    // If the request succeeds but success is false, the server message is shown as
                    // an error and the view is not updated.
                    if (!response.data.success) {
                        mBaseView.onError(response.message)
                        return
                    }
                    mBaseView.followUser(follow, position)
                    // The map of userId and follow is posted on the default EventBus so other
                    // subscribers can update their follow state.
                    var map = HashMap<String, Any>()
                    map["userId"] = userId
                    map["follow"] = follow
                    EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_USER, map))
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun followPlate(plateId: String, position: Int, follow: Boolean) {
        // The plate id is wrapped in a one-element list for both the followPlate and unFollowPlate
        // requests.
        var list = ArrayList<String>()
        list.add(plateId)
        addDisposable(if (follow)
            appService.followPlate(list, 0)
        else
            appService.unFollowPlate(list),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    // Unlike followUser, this does not check a success flag and posts no event.
                    mBaseView.followPlate(follow, position)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }


}
