/*
 * Contract through which question search results reach a screen: one list of entries plus the
 * total match count.
 */
package com.telveria.chainera.mvp.search

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.SearchQuestionEntity

interface ISearchQuestionView:IBaseView {

    fun searchResult(list: ArrayList<SearchQuestionEntity>,total:Int)
}
