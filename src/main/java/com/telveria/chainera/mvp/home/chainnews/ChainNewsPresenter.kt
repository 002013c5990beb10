/*
 * Requests the ChainNews screen data and passes each success to one IChainNews refresh method.
 * Every request is registered with addDisposable, and each result comes back on its own. Failures
 * arrive as a message string and go to onError.
 */
package com.telveria.chainera.mvp.home.chainnews

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.BannerEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PostEntity

/**
 * Loads the banner, hot, top and paged post lists and hands each result to the IChainNews view.
 * Every request reports failures through onError.
 */
class ChainNewsPresenter(baseView: IChainNews) : BasePresenter<IChainNews>(baseView) {

    /**
     * Only the page's list reaches refreshHot; its total is ignored.
     */
    fun getHot(typeId: String) {
        addDisposable(appService.articleHot(typeId),
                object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                    override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                        mBaseView.refreshHot(response.data.list)
                    }

                    override fun onError(errorMsg: String?) {
                        mBaseView.onError(errorMsg)
                    }
                })
    }

    /** The home feed's banners sit at location 2. */
    fun getBanner() {
        addDisposable(appService.getBannerList("2"),
                object : BaseObserver<RestResponse<ArrayList<BannerEntity>>>() {
                    override fun onSuccess(t: RestResponse<ArrayList<BannerEntity>>) {
                        mBaseView.refreshBanner(t.data)
                    }

                    override fun onError(errorMsg: String?) {
                        mBaseView.onError(errorMsg)
                    }
                })
    }

    /**
     * Takes no parameters, and its result is a plain list with no paging data.
     */
    fun getTop() {
        addDisposable(appService.articleTopList(),
                object : BaseObserver<RestResponse<ArrayList<PostEntity>>>() {
                    override fun onSuccess(t: RestResponse<ArrayList<PostEntity>>) {
                        mBaseView.refreshTop(t.data)
                    }

                    // This override takes a non-null String, unlike the other requests.
                    override fun onError(errorMsg: String) {
                        mBaseView.onError(errorMsg)
                    }
                })
    }

    /**
     * page is sent as text and the page size is always "20". recommend is sent as 1 or 0, so page
     * 3 with recommend true sends "3", "20", 1.
     */
    fun getData(typeId: String, page: Int, title: String, recommend: Boolean) {
        addDisposable(appService.articleList(typeId, page.toString(), "20", title, if (recommend) 1 else 0),
                object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                    override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                        // total comes along with the list, so the view can compare it with how
                        // many posts it has already loaded.
                        mBaseView.refreshData(response.data.list, response.data.total)
                    }

                    override fun onError(errorMsg: String?) {
                        mBaseView.onError(errorMsg)
                    }
                })
    }
}
