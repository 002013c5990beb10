/*
 * Requests one page of orders from the app service, with a fixed size of 20 per page. It forwards
 * either that page's list and total, or the error message, to the view.
 */
package com.telveria.chainera.mvp.me.order

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.OrderEntity
import com.telveria.chainera.entity.PageEntity

class OrderPresenter(baseView: IOrderView) : BasePresenter<IOrderView>(baseView) {

    fun getOrderList(page:Int){

        addDisposable(
            appService.getOrderList(page,20),
            object : BaseObserver<RestResponse<PageEntity<OrderEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<OrderEntity>>) {
                    mBaseView.getOrderList(response.data.list,response.data.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )

    }

}
