/*
 * Declares the callbacks a post-details screen receives with loaded data or action results: the
 * post itself, follow state, likes, collection, comments and their replies, deletions and a
 * payment order.
 */
package com.telveria.chainera.mvp.postdetails

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CommentEntity
import com.telveria.chainera.entity.PayInfoEntity
import com.telveria.chainera.entity.PostEntity

import java.util.ArrayList

interface IPostDetailsView : IBaseView{
    fun getDetails(postEntity: PostEntity)
    fun follow(follow: Boolean)
    fun like()

    /**
     * The four members above must be implemented, while every member from here down has an empty
     * default body, so an implementor overrides only the callbacks it uses.
     */
    fun collect()
    //提交评论
    fun submitComment(type: Int,entity: CommentEntity, position: Int, innerPosition: Int){}
    //获取评论列表
    fun getComment(commentList: ArrayList<CommentEntity>, total:Int ){}
    //获取二级评论列表
    fun getChildComment(commentList: ArrayList<CommentEntity>, total:Int){}

     fun deleteComment(type: Int,position: Int, innerPosition: Int){}
    fun deletePost(){}

    fun likeComment(type: Int,position: Int, innerPosition: Int){}

    fun createOrder(entity: PayInfoEntity){}
}
