/*
 * Lets the presenter deliver one page of orders plus the total order count.
 */
package com.telveria.chainera.mvp.me.order

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.OrderEntity

interface IOrderView : IBaseView {

    fun getOrderList(data: ArrayList<OrderEntity>,total:Int)

}
