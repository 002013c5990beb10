/*
 * Sends the medal list and wear requests through appService and passes the outcome to IMedalView:
 * on success the list data or the requested wear state goes back, and on any failure the error
 * message goes to onError.
 */
package com.telveria.chainera.mvp.me.medal

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.MedalEntity

class MedalPresenter(baseView: IMedalView) : BasePresenter<IMedalView>(baseView) {

    //我的勋章列表
    fun getMedalList() {
        addDisposable(appService.getMedalList(), object :
            BaseObserver<RestResponse<ArrayList<MedalEntity>>>() {
            override fun onSuccess(resp: RestResponse<ArrayList<MedalEntity>>) {
                mBaseView.getMedalList(resp.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    //佩戴勋章
    fun wearMedal(wear: Boolean, id: Int) {
        // Only the id is sent; the wear flag stays here and is handed to the view on success, so
        // the view knows whether the medal was put on or taken off.
        addDisposable(appService.wearMedal(id), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(resp: RestResponse<CommonEntity>) {
                mBaseView.wearMedal(wear)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
