/*
 * Callbacks CompanyPresenter invokes when company auth info loads or a submission succeeds.
 */
package com.telveria.chainera.mvp.me.user.auth.company

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CompanyAuthEntity

interface ICompanyView : IBaseView {
    fun getAuthInfo(entity: CompanyAuthEntity)
    fun submit()
}
