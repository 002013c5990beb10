/*
 * Fetches one page of 20 hot activities and passes the rows and the server total to
 * IHotActivityView.getHotActivity, or passes the error message to onError.
 */
package com.telveria.chainera.mvp.hotactivity

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.HotActivityEntity
import com.telveria.chainera.entity.PageEntity

class HotActivityPresenter(baseView: IHotActivityView) : BasePresenter<IHotActivityView>(baseView) {
    /**
     * No page state is kept here. The caller owns the page counter and decides whether the result
     * replaces or extends its list.
     */
    fun getHotActivity(page:Int){
        addDisposable(appService.getHotActivityList(page,20),object :BaseObserver<RestResponse<PageEntity<HotActivityEntity>>>(){
            override fun onSuccess(resp: RestResponse<PageEntity<HotActivityEntity>>) {
                mBaseView.getHotActivity(resp.data.list,resp.data.total)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
