/*
 * Sends the two requests the integral screen needs and passes each result to the view. Both calls
 * go through addDisposable with a BaseObserver. onSuccess unwraps resp.data, and onError forwards
 * the message to the view's single onError. Because of that, the view cannot tell which request
 * failed.
 */
package com.telveria.chainera.mvp.me.integral

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.IntegralEntity
import com.telveria.chainera.entity.MyIntegralEntity
import com.telveria.chainera.entity.PageEntity

class IntegralPresenter(baseView: IIntegralView) : BasePresenter<IIntegralView>(baseView) {

    fun getMyIntegralDetail() {
        addDisposable(appService.myIntegralDetail, object :
            BaseObserver<RestResponse<MyIntegralEntity>>() {

            override fun onSuccess(resp: RestResponse<MyIntegralEntity>) {
                mBaseView.getMyIntegralDetail(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun getIntegralList(page: Int) {
        // The page size is fixed at 20. The view stops paging by comparing its accumulated row
        // count against the returned total.
        addDisposable(appService.getIntegralList(page, 20),
            object : BaseObserver<RestResponse<PageEntity<IntegralEntity>>>() {
                override fun onSuccess(resp: RestResponse<PageEntity<IntegralEntity>>) {
                    // The list and the total come from the same response, so total reflects the
                    // server's count at the time of this page.
                    mBaseView.getIntegralList(resp.data.list, resp.data.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }
}
