/*
 * Callbacks a column detail screen gets from its presenter: column details, a page of articles
 * with a total, a subscription result and a created payment order.
 */
package com.telveria.chainera.mvp.me.column

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.ColumnEntity
import com.telveria.chainera.entity.PayInfoEntity
import com.telveria.chainera.entity.PostEntity

interface IColumnDetailsView : IBaseView {
    fun getColumnDetails(entity: ColumnEntity)
    fun getArticleList(data: ArrayList<PostEntity>, total: Int)
    fun subscribeColumn()
    fun createOrder(entity: PayInfoEntity)
}
