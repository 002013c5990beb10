/*
 * Callbacks that StudentAuthPresenter fires: loaded auth info, a finished submission, and the
 * school list with the showPop flag handed back.
 */
package com.telveria.chainera.mvp.me.user.auth.student

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.SchoolEntity

interface IStudentAuthView : IBaseView {
    fun getAuthInfo(entity: AuthEntity)
    fun submit()
    fun schoolList(schoolList: ArrayList<SchoolEntity>, showPop: Boolean)
}
