/*
 * Callbacks through which IntegralPresenter hands the view the account summary and each fetched
 * page of records.
 */
package com.telveria.chainera.mvp.me.integral

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.IntegralEntity
import com.telveria.chainera.entity.MyIntegralEntity

interface IIntegralView  : IBaseView {
    fun getMyIntegralDetail(detail: MyIntegralEntity)
    fun getIntegralList(data: ArrayList<IntegralEntity>, total: Int)
}
