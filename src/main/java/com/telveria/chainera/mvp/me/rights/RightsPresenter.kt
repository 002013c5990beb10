/*
 * Runs the rights screen's two requests, the rights list and the daily maximum experience. Each
 * goes through addDisposable with a BaseObserver and forwards the response data to the matching
 * IRightsView callback. Both report failures the same way, through the view's onError, so the
 * screen cannot tell which one failed.
 */
package com.telveria.chainera.mvp.me.rights

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.MyRightsEntity

class RightsPresenter(baseView: IRightsView) : BasePresenter<IRightsView>(baseView) {


    /**
     * 权益列表
     */
    fun getRightsList() {
        addDisposable(
            appService.getMyRights(0),
            object : BaseObserver<RestResponse<MyRightsEntity>>() {
                override fun onSuccess(resp: RestResponse<MyRightsEntity>) {
                    mBaseView.getMyRights(resp.data)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }

    /**
     * 日最大经验值
     */
    fun getMaxExp() {
        addDisposable(
            appService.getDayMaxExp(""),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(resp: RestResponse<CommonEntity>) {
                    // Only the maxExp field of the common entity is passed on.
                    mBaseView.getDayMaxExp(resp.data.maxExp)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            }
        )
    }


}
