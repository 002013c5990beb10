/*
 * Runs the student authentication flow against appService: loading the current auth info,
 * submitting an application, and fetching the school list. Each result goes to an
 * IStudentAuthView. All three requests go through addDisposable with a BaseObserver, and any
 * failure ends in the view's onError with the message string.
 */
package com.telveria.chainera.mvp.me.user.auth.student

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.SchoolEntity

class StudentAuthPresenter(baseView: IStudentAuthView?) : BasePresenter<IStudentAuthView>(baseView) {
    fun getAuthInfo() {
        addDisposable(appService.studentAuthInfo,
            object : BaseObserver<RestResponse<AuthEntity>>() {
                override fun onSuccess(response: RestResponse<AuthEntity>) {
                    mBaseView.getAuthInfo(response.data)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * The service receives picture before schoolId, which differs from this method's own parameter
     * order, so callers must follow the order declared here.
     */
    fun submit(type: String, schoolId: String, picture: String, studentIdCard: String) {
        addDisposable(appService.studentAuthSubmit(type, picture, schoolId, studentIdCard),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.submit()
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * showPop plays no part in the request. It is handed back unchanged with the school list, so
     * the view can tell which call asked for it.
     */
    fun getSchools(showPop: Boolean) {
        addDisposable(appService.allSchools,
            object : BaseObserver<RestResponse<ArrayList<SchoolEntity>>>() {
                override fun onSuccess(response: RestResponse<ArrayList<SchoolEntity>>) {
                    mBaseView.schoolList(response.data, showPop)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }
}
