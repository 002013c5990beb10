/*
 * Holds one page of a paged query: the requested page and size, its items, and the total matching
 * count.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

import java.util.ArrayList

class PageEntity<T> : BaseEntity(){

    //该页是否为空
    var empty: Boolean = true

    /**
    page
    查询要求页码


    pageSize
    查询要求分页大小*/
    var page:Int = 0
    /**
     * empty is its own flag and is not derived from list.
     */
    var pageSize: Int = 0

    /**
    满足当前条件的数据列表
     */
    var list: ArrayList<T> = arrayListOf()

    //满足当前条件的数据总数
    var total: Int = 0



}
