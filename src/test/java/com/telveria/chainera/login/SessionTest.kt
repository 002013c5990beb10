/*
 * Checks how a session ends: a token the server rejects, logout from the user settings screen, and
 * the account-deletion prompt. setUp does not clear the stored user, so each test sets the state
 * it needs. It either writes the token and user straight into SPUtil or logs in through
 * AppHost.login.
 */
package com.telveria.chainera.login

import android.view.View
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.me.config.FeedbackActivity
import com.telveria.chainera.mvp.me.user.UserActivity
import com.telveria.chainera.util.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ChainServer

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var server: ChainServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        MyApplication.APP_STATE = 1
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun expiredSessionOpensOneLoginScreenWithServerMessage() {
        // Writes a token and a cached user straight into storage, so the app starts as if logged
        // in while the server does not know the token.
        SPUtil.getInstance().set("Authorization", "token-the-server-never-issued")
        SPUtil.getInstance().set("userInfo", "{\"nickname\":\"旧用户\"}")
        val main = AppHost.launch(MainActivity::class.java)
        // Waits until main starts something, then lets its other requests run into the same
        // rejection.
        assertTrue(AppHost.pump { shadowOf(main).peekNextStartedActivity() != null })
        AppHost.pump(1500) // the main screen's other requests (user, unread count) end with the same expiry
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("operationTag", 0))
        // Several requests fail with the bad token, yet only one login screen is started and only
        // one toast is shown.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("登录已失效，请重新登录", AppHost.lastToast())
        assertEquals(1, ShadowToast.shownToastCount())
        // The rejection also clears the local login state and the cached user.
        assertFalse(MyApplication.getInstance().isLogin)
        assertNull(MyApplication.getInstance().userInfo)
    }

    @Test
    fun logoutFromSettingsEndsTheSession() {
        AppHost.login("13570240011")
        // Keeps the token so it can be replayed after logout.
        val token = SPUtil.getInstance().get("Authorization", "")
        val user = AppHost.launch(UserActivity::class.java)
        user.requireViewById<View>(R.id.tv_logout).performClick()
        assertTrue(user.commonPop.tv_sure.isShown)
        // Cancel leaves the session in place.
        user.commonPop.tv_cancel.performClick()
        assertTrue(MyApplication.getInstance().isLogin)

        user.requireViewById<View>(R.id.tv_logout).performClick()
        user.commonPop.tv_sure.performClick()
        val login = AppHost.reach(user, LoginActivity::class.java)!!
        // Logout opens the plain login screen with tag -1, not the gate's 1.
        assertEquals(-1, login.intent.getIntExtra("operationTag", 0))
        assertTrue(user.isFinishing)
        assertFalse(MyApplication.getInstance().isLogin)

        // Putting the old token back shows that the server dropped it at logout, because the main
        // screen gets the expiry toast.
        SPUtil.getInstance().set("Authorization", token)
        AppHost.launch(MainActivity::class.java)
        assertTrue(AppHost.pump { AppHost.lastToast() == "登录已失效，请重新登录" })
    }

    @Test
    fun accountDeletionOpensFeedback() {
        AppHost.login("13570240012")
        val user = AppHost.launch(UserActivity::class.java)
        user.requireViewById<View>(R.id.fl_unregister).performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop.isShowing)
        // Confirming only dismisses the popup and opens feedback; the user stays logged in.
        pop.contentView.requireViewById<View>(R.id.tv_sure).performClick()
        assertFalse(pop.isShowing)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(user).nextStartedActivity.component!!.className)
        assertTrue(MyApplication.getInstance().isLogin)
    }
}
