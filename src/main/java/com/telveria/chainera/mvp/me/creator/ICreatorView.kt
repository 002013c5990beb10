/*
 * Lets the presenter deliver a page of posts with its total count, and a deleted position.
 */
package com.telveria.chainera.mvp.me.creator

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PostEntity

interface ICreatorView : IBaseView{
    fun getArticle(list : ArrayList<PostEntity>,total : Int)
    fun deleteArticle(position : Int)
}
