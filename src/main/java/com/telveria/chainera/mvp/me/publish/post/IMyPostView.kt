/*
 * Callbacks through which the presenter returns a page of posts with its total, or a finished like
 * or collect.
 */
package com.telveria.chainera.mvp.me.publish.post

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PostEntity

interface IMyPostView : IBaseView {
    
    fun getData(list:ArrayList<PostEntity>, total:Int)
    
    fun like(position: Int)
    
    fun  collection(position: Int)
}
