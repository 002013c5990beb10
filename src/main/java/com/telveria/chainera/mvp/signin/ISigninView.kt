/*
 * Defines the callbacks SigninPresenter delivers to the sign-in screen: the streak length, signed
 * dates for two months or for one month, the sign-in result, and one page of experience records
 * with the overall total.
 */
package com.telveria.chainera.mvp.signin

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.ExpDetailEntity

interface ISigninView : IBaseView {

    fun getSignContinuousDays(days: Int)

    fun initSignCalendar(dayList: ArrayList<String>, thisMonth: String, lastMonth: String)

    fun getSignCalendar(dayList: ArrayList<String>, month: String)

    fun doSignin(entity: CommonEntity)

    fun getExpDetails(list: ArrayList<ExpDetailEntity>, total: Int)
}
