/*
 * Runs the teacher authentication flow against appService: loading the current TeacherAuthEntity,
 * submitting a school id with a certificate, and fetching all schools. Each result goes to an
 * ITeacherView. Every request goes through addDisposable with a BaseObserver whose onError passes
 * the message string to the view.
 */
package com.telveria.chainera.mvp.me.user.auth.teacher

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.SchoolEntity
import com.telveria.chainera.entity.TeacherAuthEntity

class TeacherAuthPresenter(baseView: ITeacherView) : BasePresenter<ITeacherView>(baseView) {
    fun getAuthInfo() {
        addDisposable(appService.teacherAuthInfo,
            object : BaseObserver<RestResponse<TeacherAuthEntity>>() {
                override fun onSuccess(response: RestResponse<TeacherAuthEntity>) {
                    mBaseView.getAuthInfo(response.data)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * Completion only signals success to the view; the CommonEntity body of the response is
     * dropped.
     */
    fun submit(schoolId: String, certificate: String) {
        addDisposable(appService.teacherAuthSubmit(schoolId, certificate),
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
     * The same appService.allSchools call serves every showPop value. The flag only travels
     * through to the view's schoolList callback beside the data.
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
