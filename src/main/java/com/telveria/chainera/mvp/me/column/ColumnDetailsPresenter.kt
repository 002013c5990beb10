/*
 * Loads a column's details and its paged article list, creates a purchase order and subscribes to
 * a column, passing each result to IColumnDetailsView. Each request goes through addDisposable
 * with a BaseObserver. Its onSuccess hands the response body to the matching view callback, and
 * its onError passes the message to the view's onError. The methods do not depend on one another,
 * so the view decides the order of calls.
 */
package com.telveria.chainera.mvp.me.column

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.ColumnEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PayInfoEntity
import com.telveria.chainera.entity.PostEntity

class ColumnDetailsPresenter(baseColumnDetailsView: IColumnDetailsView) : BasePresenter<IColumnDetailsView>(baseColumnDetailsView) {

    // 获取专栏详情
    fun getColumnDetails(columnId: String) {
        addDisposable(appService.getColumnDetails(columnId), object : BaseObserver<RestResponse<ColumnEntity>>() {
            override fun onSuccess(resp: RestResponse<ColumnEntity>) {
                // A success response with null data throws here because of !!.
                mBaseView.getColumnDetails(resp.data!!)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    // 获取专栏文章列表
    fun getColumnArticleList(columnId: String, page: Int) {
        // The page size is fixed at 20, and the page number is passed through unchanged.
        addDisposable(appService.getColumnArticleList(columnId, page, 20), object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
            override fun onSuccess(resp: RestResponse<PageEntity<PostEntity>>) {
                mBaseView.getArticleList(resp.data.list, resp.data.total)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    // 创建订单
    fun createOrder(columnId: String, payType: Int) {
        // payType is forwarded unchanged, and the returned PayInfoEntity goes to the view.
        addDisposable(appService.createColumnOrder(columnId, payType), object : BaseObserver<RestResponse<PayInfoEntity>>() {
            override fun onSuccess(resp: RestResponse<PayInfoEntity>) {
                mBaseView.createOrder(resp.data!!)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    // 订阅专栏
    fun subscribeColumn(columnId: String) {
        addDisposable(appService.subscribeColumn(columnId), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                // The body is ignored; the view is only told that the call succeeded.
                mBaseView.subscribeColumn()
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
