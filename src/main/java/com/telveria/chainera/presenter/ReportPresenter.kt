/*
 * Backs a report form. Report types are loaded when the presenter is created, but only for a
 * logged-in user. report posts the chosen category ids, target id, type and text as JSON and
 * answers with a Boolean. Types come through the RxJava addDisposable path, while the report goes
 * straight through OkHttpClientManager.
 */
package com.telveria.chainera.presenter

import com.telveria.chainera.api.Constant
import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.api.okhttputil.OkHttpClientManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.ReportEntity
import com.telveria.chainera.util.GsonUtil
import okhttp3.Request

class ReportPresenter(val baseView: IBaseView?, val typeList: (ArrayList<ReportEntity>) -> Unit, val result: (Boolean) -> Unit) :
        BasePresenter<IBaseView>(baseView) {
    /**
     * If the user is not logged in, typeList is never called; getReportType stays public, so it
     * can be called later.
     */
    init {
        if (MyApplication.getInstance().isLogin()) {
            getReportType()
        }
    }

    fun getReportType() {
        addDisposable(appService.reportType, object : BaseObserver<RestResponse<PageEntity<ReportEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<ReportEntity>>) {
                // Only the list inside the PageEntity is passed on; any other fields of that
                // wrapper are dropped.
                typeList.invoke(response.data.list)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun report(categoryIds: ArrayList<String>, objectId: String, type: Int, content: String) {
        val params = HashMap<String, Any>()
        params["categoryIds"] = categoryIds
        params["objectId"] = objectId
        params["type"] = type
        params["content"] = content
        // The body serializes to JSON such as
        // {"categoryIds":["3","7"],"objectId":"abc","type":1,"content":"text"}, with categoryIds
        // sent as an array.
        OkHttpClientManager.postJson(Constant.apiBase + "/report", GsonUtil.GsonString(params), object : OkHttpClientManager.ResultCallback<RestResponse<CommonEntity>>() {
            override fun onError(request: Request, e: Exception, code: Int) {
                result.invoke(false)
            }

            override fun onResponse(response: RestResponse<CommonEntity>) {
                // Success means code 200 in the response body. Any other code and transport errors
                // both yield false, so the caller cannot tell them apart.
                if (response.code == 200) {
                    result.invoke(true)
                } else {
                    result.invoke(false)
                }
            }
        })
    }
}
