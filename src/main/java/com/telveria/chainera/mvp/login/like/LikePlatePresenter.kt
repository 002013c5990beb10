/*
 * Talks to the server for the plate selection screen and reports back through ILikePlateView.
 * getAllPlate loads the full plate list through appService and hands it to followedPlate.
 * followPlate posts the chosen ids as JSON and then calls either followSuccess or onError.
 */
package com.telveria.chainera.mvp.login.like

import com.telveria.chainera.api.Constant
import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.api.okhttputil.OkHttpClientManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.util.GsonUtil
import okhttp3.Request

/**
 * 喜欢话题
 */
class LikePlatePresenter(baseview: ILikePlateView) : BasePresenter<ILikePlateView>(baseview) {

    /**
     * 所有话题分级列表
     */
    fun getAllPlate() {
        // addDisposable ties the request to this presenter; the all argument passed to
        // followedPlate is always true here.
        addDisposable(appService.allPlate(),
            object : BaseObserver<RestResponse<PageEntity<PlateEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<PlateEntity>>) {
                    mBaseView.followedPlate(true, response.data.list)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * 关注话题
     */
    fun followPlate(ids: Any) {
        val map = HashMap<String, Any>()
        // ids goes into the body unchanged. From the activity it is a list of id strings, so the
        // JSON holds an array next to rmvFollow set to 1.
        map["ids"] = ids
        map["rmvFollow"] = 1
        OkHttpClientManager.postJson(
            Constant.apiBase + "/forum/follow",
            GsonUtil.GsonString(map),
            object : OkHttpClientManager.ResultCallback<RestResponse<CommonEntity>>() {
                override fun onError(request: Request?, e: Exception?, code: Int) {
                    mBaseView.onError(MyApplication.getInstance().statusMsg(e, code))
                }

                override fun onResponse(response: RestResponse<CommonEntity>?) {
                    // Only code 200 counts as success. A null response also goes to onError, with
                    // a null message.
                    if (response?.code == 200) {
                        mBaseView.followSuccess()
                    } else {
                        mBaseView.onError(response?.message)
                    }
                }
            })
    }
}
