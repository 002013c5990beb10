/*
 * Declares the view callback that receives one page of the user's posts along with the overall
 * total.
 */
package com.telveria.chainera.mvp.me.publish.artical

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PostEntity

import java.util.ArrayList

interface IMyArticalView : IBaseView {
    fun getData(list: ArrayList<PostEntity>, total: Int)
}
