/*
 * Callback through which a presenter delivers one page of columns plus the server total.
 */
package com.telveria.chainera.mvp.me.column

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.ColumnEntity

interface IColumnView :IBaseView{
    fun getColumnList(data:ArrayList<ColumnEntity>,total:Int)
}
