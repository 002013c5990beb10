/*
 * View callbacks for receiving a RedVAuthEntity and for a finished submit.
 */
package com.telveria.chainera.mvp.me.user.auth.redv

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.RedVAuthEntity

interface IRedVAuthView : IBaseView {
    fun getAuthInfo(entity: RedVAuthEntity)
    fun submit()
}
