/*
 * Fetches one page of 20 columns, from the user's own list when isMine is true and from the
 * general list otherwise, sending payType to either endpoint. The page's items and total go to
 * IColumnView.getColumnList, and failures go to onError.
 */
package com.telveria.chainera.mvp.me.column

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.ColumnEntity
import com.telveria.chainera.entity.PageEntity

class ColumnPresenter(baseColumnView: IColumnView) : BasePresenter<IColumnView>(baseColumnView) {

    // 获取专栏列表
    fun getColumnList(isMine: Boolean, payType: Int, page: Int) {
        addDisposable(
            if (isMine) appService.getMyColumnList(payType, page, 20) else appService.getColumnList(payType, page, 20),
            object : BaseObserver<RestResponse<PageEntity<ColumnEntity>>>() {
                override fun onSuccess(resp: RestResponse<PageEntity<ColumnEntity>>) {
                    // A success response with null data throws here because of !!.
                    mBaseView.getColumnList(resp.data!!.list, resp.data!!.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }
}
