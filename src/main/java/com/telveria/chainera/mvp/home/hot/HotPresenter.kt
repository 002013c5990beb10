/*
 * Issues the two hot-topic requests for an IHot view, registering each through addDisposable. It
 * passes the unwrapped results or the error message on to that view.
 */
package com.telveria.chainera.mvp.home.hot

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.TopicHotEntity

class HotPresenter(baseView: IHot) : BasePresenter<IHot>(baseView) {

    /**
     * 获取热榜数据
     */
    fun getData() {
        addDisposable(appService.topicHot(), object : BaseObserver<RestResponse<PageEntity<TopicHotEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<TopicHotEntity>>) {
                // Only the page's inner list is handed on, and the other paging fields are
                // dropped.
                mBaseView.refreshData(response.data.list)
            }

            // Both requests report failures to the same view onError, so the view cannot tell
            // which one failed.
            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 获取热门话题
     */
    fun getHot() {
        addDisposable(appService.topicHotTop(), object :BaseObserver<RestResponse<ArrayList<TopicHotEntity>>>() {
            override fun onSuccess(response: RestResponse<ArrayList<TopicHotEntity>>) {
                mBaseView.refreshTop(response.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })
    }
}
