/*
 * Drives BaseObserver directly through onNext and onError with a subclass that records every
 * callback as a tagged string in events. Each assertion therefore checks both which callbacks ran
 * and in what order. Response codes and exception types are both routed to onSuccess, onError or
 * onTokenExpired. Token expiry also clears the login state, and on the response path it starts
 * LoginActivity.
 */
package com.telveria.chainera.base

import com.google.gson.JsonParseException
import com.telveria.chainera.R
import com.telveria.chainera.api.AppException
import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.util.SPUtil
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {

    private val events = ArrayList<String>()
    private val observer = object : BaseObserver<RestResponse<String>>() {
        override fun onSuccess(t: RestResponse<String>) {
            events.add("ok:" + t.data)
        }

        override fun onError(msg: String) {
            events.add("error:$msg")
        }

        override fun onTokenExpired(msg: String) {
            events.add("expired:$msg")
        }
    }

    private fun response(code: Int, message: String) = RestResponse<String>().apply {
        this.code = code
        this.message = message
        data = "d"
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Stores a token under the "Authorization" key before each expiry case, so that assertFalse on
     * isLogin checks a change.
     */
    private fun logIn() = SPUtil.getInstance().set("Authorization", "token")

    @Test
    fun routesResponseCodes() {
        observer.onNext(response(200, ""))
        observer.onNext(response(500, "服务器错误"))
        assertEquals(listOf("ok:d", "error:服务器错误"), events)

        events.clear()
        logIn()
        // Code 10100 in a response is expected to reach onError first and then onTokenExpired,
        // both with the same message.
        observer.onNext(response(10100, "登录已过期"))
        assertEquals(listOf("error:登录已过期", "expired:登录已过期"), events)
        assertFalse(MyApplication.getInstance().isLogin)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun routesExceptionTypes() {
        // HttpException, ConnectException, JsonParseException and any other Throwable map in turn
        // to the four string resources. An AppException passes its own message through.
        observer.onError(HttpException(Response.error<String>(500, ResponseBody.create(null, ""))))
        observer.onError(ConnectException())
        observer.onError(JsonParseException("bad"))
        observer.onError(IllegalStateException())
        observer.onError(AppException("其他错误", 500))
        assertEquals(listOf("error:" + string(R.string.net_wrong), "error:" + string(R.string.net_connect_wrong),
            "error:" + string(R.string.data_wrong), "error:" + string(R.string.request_fail), "error:其他错误"), events)

        events.clear()
        logIn()
        // Unlike the response path, an AppException with code 10100 reaches only onTokenExpired,
        // with no onError before it.
        observer.onError(AppException("登录已过期", 10100))
        assertEquals(listOf("expired:登录已过期"), events)
        assertFalse(MyApplication.getInstance().isLogin)
    }
}
