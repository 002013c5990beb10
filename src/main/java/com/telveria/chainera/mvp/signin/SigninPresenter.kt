/*
 * Each method issues one appService request through addDisposable, unwraps the response data and
 * passes it to the matching ISigninView callback, while failures reach the view's onError with the
 * message. initSignCalendar merges two month queries into a single list of signed dates, so the
 * view receives one callback for both months. getSignCalendar applies the same signed-only filter
 * to a single month. getExpDetails requests pages of fixed size 20 and forwards the page list
 * together with the total.
 */
package com.telveria.chainera.mvp.signin

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.ExpDetailEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.SignCalendarEntity
import com.telveria.chainera.entity.SigninDaysEntity
import com.telveria.chainera.util.klog.KLog

import io.reactivex.Observable

class SigninPresenter(baseView: ISigninView) : BasePresenter<ISigninView>(baseView) {
    //获取签到的连续天数
    fun getSignContinuousDays() {
        addDisposable(
            appService.getSignContinuousDays(),
            object : BaseObserver<RestResponse<SigninDaysEntity>>() {
                override fun onSuccess(resp: RestResponse<SigninDaysEntity>) {
                    mBaseView.getSignContinuousDays(resp.data.days)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun initSignCalendar(thisMonth: String, lastMonth: String) {
        val todayObservable = appService.getSignCalendar(thisMonth)
        val lastMonthObservable = appService.getSignCalendar(lastMonth)
        // zip emits only after both months respond. If either request fails, the combined stream
        // errors and onError runs once, so the view never receives a partial list.
        Observable.zip(todayObservable, lastMonthObservable) { tToday: RestResponse<ArrayList<SignCalendarEntity>>, tLast: RestResponse<ArrayList<SignCalendarEntity>> ->
            val calendar = RestResponse<ArrayList<SignCalendarEntity>>()
            calendar.data = ArrayList()
            calendar.data.addAll(tToday.data.filter { it.sign })
            // This month's signed days come first, then last month's. For example, days 1 and 3
            // this month plus day 30 last month give three entries in that order.
            calendar.data.addAll(tLast.data.filter { it.sign })
            calendar
        }
            .let {
                addDisposable(
                    it,
                    object : BaseObserver<RestResponse<ArrayList<SignCalendarEntity>>>() {
                        override fun onSuccess(resp: RestResponse<ArrayList<SignCalendarEntity>>) {
                            // The entries are already filtered to signed days here, so each one
                            // only needs to be reduced to its date string.
                            val signList = ArrayList<String>()
                            resp.data.forEach {
                                signList.add(it.date)
                            }
                            // Both month arguments are echoed back so the view knows which months
                            // the merged dates cover.
                            mBaseView.initSignCalendar(
                                signList,
                                thisMonth,
                                lastMonth
                            )
                        }

                        override fun onError(errorMsg: String) {
                            mBaseView.onError(errorMsg)
                        }
                    }
                )
            }
    }

    fun getSignCalendar(date: String) {
        KLog.d("Holo", "请求日历日期：$date")
        addDisposable(
            appService.getSignCalendar(date),
            object : BaseObserver<RestResponse<ArrayList<SignCalendarEntity>>>() {

                override fun onSuccess(resp: RestResponse<ArrayList<SignCalendarEntity>>) {
                    val signList = ArrayList<String>()
                    // Unlike the merged path, filtering happens here, and entries with sign false
                    // are dropped before the view sees the list.
                    resp.data.forEach {
                        if (it.sign)
                            signList.add(it.date)
                    }
                    // The requested date is returned with the result so the view can match the
                    // dates to the month it asked for.
                    mBaseView.getSignCalendar(
                        signList,
                        date
                    )
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun doSignin() {
        addDisposable(
            appService.doSignIn(),
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(resp: RestResponse<CommonEntity>) {
                    // The CommonEntity from the sign-in call is forwarded unchanged.
                    mBaseView.doSignin(resp.data)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun getExpDetails(page: Int) {
        addDisposable(
            appService.getExpDetails(page, 20),
            object : BaseObserver<RestResponse<PageEntity<ExpDetailEntity>>>() {
                override fun onSuccess(resp: RestResponse<PageEntity<ExpDetailEntity>>) {
                    // The list holds only this page, while total is the overall record count
                    // reported by the server.
                    mBaseView.getExpDetails(resp.data.list, resp.data.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }
}
