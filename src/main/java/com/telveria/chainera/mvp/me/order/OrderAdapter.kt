/*
 * Binds each order to an item_order row, filling in its number, amount, payment method, pay time,
 * goods name and external payment number.
 */
package com.telveria.chainera.mvp.me.order

import android.app.Activity
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.OrderEntity

class OrderAdapter(val context: Activity, var list: ArrayList<OrderEntity>) :
    CommonAdapter<OrderEntity>(context, R.layout.item_order, list) {

    override fun convert(holder: ViewHolder, entity: OrderEntity, position: Int) {

        holder.setText(R.id.tv_orderNo,entity.orderNo)
        holder.setText(R.id.tv_orderPrice,entity.payAmount.toString())
        // A payWay of 1 shows the Alipay label, and any other value shows the WeChat Pay label.
        holder.setText(R.id.tv_payType,if (entity.payWay == 1) "支付宝支付" else "微信支付")
        holder.setText(R.id.tv_payTime,entity.payTime)
        holder.setText(R.id.tv_goodsName,"订阅专栏 ${entity.goodsName}")
        holder.setText(R.id.tv_payNo,entity.outOrderNo)


    }

}
