/*
 * Callbacks that TeacherAuthPresenter fires: loaded teacher auth info, a finished submission, and
 * the school list with the showPop flag handed back.
 */
package com.telveria.chainera.mvp.me.user.auth.teacher

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.SchoolEntity
import com.telveria.chainera.entity.TeacherAuthEntity

interface ITeacherView : IBaseView {
    fun getAuthInfo(entity: TeacherAuthEntity)
    fun submit()
    fun schoolList(schoolList: ArrayList<SchoolEntity>, showPop: Boolean)
}
