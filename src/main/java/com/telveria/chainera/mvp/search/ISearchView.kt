/*
 * Callbacks that hand search data back to the search screen: hot terms and history, one result
 * page per category (forums, questions, users, articles, posts) each with a total hit count, a
 * combined SearchEntity result, and the outcome of follow toggles on boards and users.
 */
package com.telveria.chainera.mvp.search

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.SearchEntity
import com.telveria.chainera.entity.SearchForumEntity
import com.telveria.chainera.entity.SearchHotEntity
import com.telveria.chainera.entity.SearchQuestionEntity
import com.telveria.chainera.entity.SearchUserEntity

interface ISearchView:IBaseView {

    fun getSearchHot(list: ArrayList<SearchHotEntity>)
    fun getSearchHistory(list: ArrayList<SearchHotEntity>)
    fun clearHistory()
    /**
     * The total is the full hit count rather than the list size; the result adapters take it
     * through setShowFiled to decide on their more link.
     */
    fun searchForum(list: ArrayList<SearchForumEntity>, total: Int)
    fun searchQuestion(list: ArrayList<SearchQuestionEntity>, total: Int)
    fun followPlate(follow: Boolean, position: Int)
    fun followUser(follow: Boolean, position: Int)
    fun searchUser(list: ArrayList<SearchUserEntity>, total: Int)
    fun searchArticle(list: java.util.ArrayList<PostEntity>, total: Int)
    fun searchResult(entity: SearchEntity)
    fun searchPost(list: java.util.ArrayList<PostEntity>, total: Int)

}
