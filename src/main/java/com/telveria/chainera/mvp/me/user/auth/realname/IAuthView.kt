/*
 * Callback AuthPresenter calls once a real-name submission succeeds.
 */
package com.telveria.chainera.mvp.me.user.auth.realname

import com.telveria.chainera.base.IBaseView

interface IAuthView : IBaseView {
    fun submit()
}
