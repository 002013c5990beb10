/*
 * Callback that hands the XiaoE token key and value to the view.
 */
package com.telveria.chainera.mvp.chaincourse

import com.telveria.chainera.base.IBaseView

interface IChainCourse:IBaseView {

    /**
     * 登录成功
     */
    fun login(tokenKey: String, tokenValue: String)
}
