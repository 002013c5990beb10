/*
 * Runs the login, registration, password reset, WeChat phone-binding and plate-picking flows
 * against a local server. Each test asserts toasts, screen changes, login state and what the
 * server recorded. setUp leaves the app logged out with an empty saved-account list before each
 * test. Tests drive LoginActivity through its binding and move between screens with AppHost.reach.
 * They read the SMS code the server generated through ChainServer.lastCode, which fill and
 * smsLogin feed back into the forms.
 */
package com.telveria.chainera.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.api.RestService
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.login.VerifiCodeActivity
import com.telveria.chainera.mvp.login.like.LikePlateActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.me.FragmentMe
import com.telveria.chainera.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ChainServer

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    private lateinit var server: ChainServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        MyApplication.APP_STATE = 1
        // Clears the logged-in user and the saved-account preferences; commit writes the clear
        // before the test starts, and the account popup test expects exactly one saved entry.
        MyApplication.getInstance().clearUserInfo()
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_account_list", 0).edit().clear().commit()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * operationTag selects the screen's behaviour: -1 by default, 5 for the reset-password form,
     * and 1 is what the Me-tab login gate sends.
     */
    private fun loginScreen(tag: Int = -1) =
        AppHost.launch(LoginActivity::class.java, Intent().putExtra("operationTag", tag))

    /**
     * Every call sets all three fields, so arguments left out clear earlier input, and it always
     * ticks the agreement box; inputChecksStopBeforeAnyRequest clicks once before any fill to hit
     * the unticked case.
     */
    private fun LoginActivity.fill(phone: String, psw: String = "", code: String = "") {
        binding.etPhone.setText(phone)
        binding.etPassword.setText(psw)
        binding.etCode.setText(code)
        binding.cbCheck.isChecked = true
    }

    /** Types the phone on the login screen and the SMS code the server sent on the code screen. */
    private fun smsLogin(login: LoginActivity, phone: String): VerifiCodeActivity {
        login.fill(phone)
        login.binding.tvLogin.performClick()
        val verify = AppHost.reach(login, VerifiCodeActivity::class.java)!!
        assertEquals("验证码已发送至+86 $phone", verify.binding.tvPhoneNum.text.toString())
        // A code with its first character dropped must keep the login button disabled; only the
        // full code enables it.
        verify.binding.etVerificode.setText(ChainServer.lastCode(phone)!!.substring(1))
        assertFalse(verify.binding.tvLogin.isEnabled)
        verify.binding.etVerificode.setText(ChainServer.lastCode(phone))
        assertTrue(verify.binding.tvLogin.isEnabled)
        verify.binding.tvLogin.performClick()
        return verify
    }

    @Test
    fun smsLoginSendsNewPhoneToPlatesAndKnownPhoneToMain() {
        val first = loginScreen()
        val verify = smsLogin(first, "13570240001")
        // A phone seen for the first time goes to plate picking once the code is accepted.
        assertNotNull(AppHost.reach(verify, LikePlateActivity::class.java))
        assertTrue(MyApplication.getInstance().isLogin)
        assertEquals("链友0001", MyApplication.getInstance().userInfo!!.nickname)
        // Both the login screen and the code screen finish once the flow moves on.
        assertTrue(first.isFinishing && verify.isFinishing)

        // Only the local session is cleared and the server keeps the account, so the second SMS
        // login with this phone goes straight to the main screen.
        MyApplication.getInstance().clearUserInfo()
        val again = smsLogin(loginScreen(), "13570240001")
        assertNotNull(AppHost.reach(again, MainActivity::class.java))
    }

    @Test
    fun wrongSmsCodeShowsServerMessage() {
        val login = loginScreen()
        login.fill("13570240002")
        login.binding.tvLogin.performClick()
        val verify = AppHost.reach(login, VerifiCodeActivity::class.java)!!
        // Picks a six-digit code that cannot match the one sent: 000000, or 111111 when 000000 was
        // the real code.
        verify.binding.etVerificode.setText(if (ChainServer.lastCode("13570240002") == "000000") "111111" else "000000")
        verify.binding.tvLogin.performClick()
        // The toast text is the server's reply, and pump's Boolean is asserted, so a missing toast
        // fails the test.
        assertTrue(AppHost.pump { AppHost.lastToast() == "验证码错误或已过期" })
        assertFalse(MyApplication.getInstance().isLogin)
        // The code screen stays open for another try.
        assertFalse(verify.isFinishing)
    }

    @Test
    fun loginGateFromMeTabReturnsToLoggedInMeTab() {
        // Built with setup() so the test keeps the controller and can pause and resume the screen
        // later.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().requireViewById<View>(R.id.cl_tab4).performClick()
        assertEquals("请先登录", AppHost.lastToast())
        val started = shadowOf(main.get()).nextStartedActivity
        // The gate opens LoginActivity with operationTag 1; that same Intent is then launched
        // unchanged.
        assertEquals(1, started.getIntExtra("operationTag", 0))
        val login = AppHost.launch(LoginActivity::class.java, started)
        val verify = smsLogin(login, "13570240003")
        AppHost.pump { verify.isFinishing }
        // With tag 1, the code screen ends with RESULT_OK and starts nothing, even for this new
        // phone, rather than opening plates or main.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        assertNull(shadowOf(verify).nextStartedActivity)

        // Pausing and resuming lets the main screen redraw its tab label for the logged-in state.
        main.pause().resume()
        assertEquals("我的", main.get().requireViewById<TextView>(R.id.tv_tab4).text.toString())
        main.get().requireViewById<View>(R.id.cl_tab4).performClick()
        // The Me fragment must be shown, and the texts under the decor view must include the new
        // nickname.
        assertTrue(AppHost.pump { AppHost.shownFragments(main.get()).any { it is FragmentMe } && AppHost.texts(main.get().window.decorView).contains("链友0003") })
    }

    @Test
    fun registerThenPasswordLoginAndPickSavedAccount() {
        val reg = loginScreen()
        reg.binding.tvRegister.performClick()
        // tvRegister switches this same screen into register mode, as the title confirms.
        assertEquals("注册账号", reg.binding.tvTitle.text.toString())
        reg.fill("13570240004")
        reg.binding.tvGetCode.performClick()
        // Requesting a code disables the button while its countdown runs.
        assertTrue(AppHost.pump { !reg.binding.tvGetCode.isEnabled })
        reg.fill("13570240004", "12345", ChainServer.lastCode("13570240004")!!)
        reg.binding.tvLogin.performClick()
        // The five-character password 12345 is rejected with the minimum-length toast.
        assertTrue(AppHost.pump { AppHost.lastToast() == "密码至少6位" })
        reg.fill("13570240004", "secret1", ChainServer.lastCode("13570240004")!!)
        reg.binding.tvLogin.performClick()
        assertNotNull(AppHost.reach(reg, LikePlateActivity::class.java))
        assertTrue(MyApplication.getInstance().isLogin)

        MyApplication.getInstance().clearUserInfo()
        val login = loginScreen()
        // tvSwitchLogin turns code mode into password mode.
        login.binding.tvSwitchLogin.performClick()
        assertEquals(LoginActivity.MODE_PSW, login.mode)
        login.fill("13570240004", "wrong1")
        login.binding.tvLogin.performClick()
        // A wrong password brings the server's message and leaves no session.
        assertTrue(AppHost.pump { AppHost.lastToast() == "账号或密码错误" })
        assertFalse(MyApplication.getInstance().isLogin)
        login.fill("13570240004", "secret1")
        login.binding.tvLogin.performClick()
        assertNotNull(AppHost.reach(login, MainActivity::class.java))

        val next = loginScreen()
        // The arrow opens a popup of saved accounts; the registration and logins above left
        // exactly one entry.
        next.binding.ivAccountArrow.performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop.isShowing)
        val rows = pop.contentView.requireViewById<RecyclerView>(R.id.recyclerview)
        // The list is measured and laid out by hand in a 1000 by 1000 box so that getChildAt(0)
        // returns a bound row.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        assertEquals(1, rows.adapter!!.itemCount)
        rows.getChildAt(0).requireViewById<View>(R.id.cl_parent).performClick()
        // Picking the saved account fills both phone and password and switches to password mode.
        assertEquals("13570240004", next.binding.etPhone.text.toString())
        assertEquals("secret1", next.binding.etPassword.text.toString())
        assertEquals(LoginActivity.MODE_PSW, next.mode)
    }

    @Test
    fun resetPasswordFromSettingsThenLogsInWithIt() {
        // Creates the account through AppHost.login, then drops the local session so the reset
        // runs logged out.
        AppHost.login("13570240005")
        MyApplication.getInstance().clearUserInfo()
        val reset = loginScreen(5)
        assertEquals("重置密码", reset.binding.tvTitle.text.toString())
        reset.fill("13570240006")
        reset.binding.tvGetCode.performClick()
        // An unregistered phone is refused when the code is requested, before any form is
        // submitted.
        assertTrue(AppHost.pump { AppHost.lastToast() == "该手机号未注册" })

        reset.fill("13570240005")
        reset.binding.tvGetCode.performClick()
        // Once the request is accepted, the code button's label becomes a countdown ending in
        // 秒后可重新获取.
        assertTrue(AppHost.pump { reset.binding.tvGetCode.text.endsWith("秒后可重新获取") })
        reset.fill("13570240005", "newpass1", ChainServer.lastCode("13570240005")!!)
        reset.binding.tvLogin.performClick()
        assertTrue(AppHost.pump { reset.isFinishing })
        assertEquals("密码修改成功", AppHost.lastToast())
        // The reset screen closes with RESULT_OK and a success toast, and the new password then
        // works in password mode.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)

        val login = loginScreen()
        login.switchMode(LoginActivity.MODE_PSW)
        login.fill("13570240005", "newpass1")
        login.binding.tvLogin.performClick()
        assertNotNull(AppHost.reach(login, MainActivity::class.java))
    }

    @Test
    fun inputChecksStopBeforeAnyRequest() {
        val login = loginScreen()
        // Clicks before fill(), so the agreement box is still unticked and that check fires first.
        login.binding.tvLogin.performClick()
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", AppHost.lastToast())
        login.fill("")
        login.binding.tvLogin.performClick()
        assertEquals("请输入手机号", AppHost.lastToast())
        login.fill("1357024000")
        login.binding.tvLogin.performClick()
        assertEquals("请输入正确的手机号", AppHost.lastToast())
        // 1357024000 has ten digits and 23800000007 has eleven; both get the same format toast, so
        // length alone does not pass the check.
        login.fill("23800000007")
        login.binding.tvLogin.performClick()
        assertEquals("请输入正确的手机号", AppHost.lastToast())
        // switchMode is called directly to reach the password and register checks without the mode
        // buttons.
        login.switchMode(LoginActivity.MODE_PSW)
        login.fill("13570240007")
        login.binding.tvLogin.performClick()
        assertEquals("请输入密码", AppHost.lastToast())
        login.switchMode(LoginActivity.MODE_REGISTER)
        login.fill("13570240007", "secret1")
        login.binding.tvLogin.performClick()
        assertEquals("请输入验证码", AppHost.lastToast())
        // After a pause, the server has no code for this phone and no screen was started, so each
        // check stopped before any request.
        AppHost.pump(300)
        assertNull(ChainServer.lastCode("13570240007"))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wechatLoginAsksToBindPhoneThenLogsIn() {
        val login = loginScreen()
        // A WXEntryActivity is launched only to receive onResp; a failed auth response shows
        // 获取授权失败 and leaves the login screen in code mode.
        AppHost.launch(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { errCode = -4 })
        AppHost.pump(300)
        assertEquals("获取授权失败", AppHost.lastToast())
        assertEquals(LoginActivity.MODE_CODE, login.mode)
        // A successful response carrying an auth code switches the login screen that is already
        // open into bind mode.
        AppHost.launch(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-code-1" })
        assertTrue(AppHost.pump { login.mode == LoginActivity.MODE_BIND })
        assertEquals("绑定手机号", login.binding.tvTitle.text.toString())
        login.fill("13570240008")
        login.binding.tvGetCode.performClick()
        assertTrue(AppHost.pump { ChainServer.lastCode("13570240008") != null })
        // Passing only the code leaves the password empty, and bind mode still logs in.
        login.fill("13570240008", code = ChainServer.lastCode("13570240008")!!)
        login.binding.tvLogin.performClick()
        assertNotNull(AppHost.reach(login, MainActivity::class.java))
    }

    @Test
    fun codeScreenResendsAfterCountdownAndOpensAgreements() {
        val login = loginScreen()
        login.fill("13570240009")
        login.binding.tvLogin.performClick()
        val verify = AppHost.reach(login, VerifiCodeActivity::class.java)!!
        val first = ChainServer.lastCode("13570240009")
        // The resend button starts disabled because a code was just sent.
        assertFalse(verify.binding.tvGetCode.isEnabled)
        // Advancing the main looper by 61 seconds runs out the countdown and restores the 获取验证码
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("获取验证码", verify.binding.tvGetCode.text.toString())
        verify.binding.tvGetCode.performClick()
        // The new code must differ from the first, which shows a fresh send happened.
        assertTrue(AppHost.pump { ChainServer.lastCode("13570240009") != first })
        assertTrue(AppHost.pump { verify.binding.tvGetCode.text.endsWith("秒后可重新获取") && !verify.binding.tvGetCode.isEnabled })

        // Agreement links are H5ULR plus configtext?key=…, on the code screen and the login screen
        // alike.
        val h5 = MyApplication.getInstance().H5ULR
        verify.binding.tvProtocol.performClick()
        assertEquals(h5 + "configtext?key=us_user_agreement", shadowOf(verify).nextStartedActivity.getStringExtra("url"))
        login.binding.tvPrivacy.performClick()
        assertEquals(h5 + "configtext?key=us_privacy_agreement", shadowOf(login).nextStartedActivity.getStringExtra("url"))
    }

    /** A phone with a password gets a resent code too; the first code no longer logs in, the new one does. */
    @Test
    fun codeScreenResendsACodeToAPhoneWithAPassword() {
        // An anonymous BasePresenter subclass exposes its appService, so the test calls the REST
        // API directly and registers the phone with a password outside the UI.
        val api = object : BasePresenter<IBaseView>(null) { val rest: RestService = appService }.rest
        // blockingFirst waits for each reply, so the code exists before register reads it.
        api.sendCode_register("13570240011").blockingFirst()
        api.register(ChainServer.lastCode("13570240011")!!, "13570240011", "secret1").blockingFirst()
        val login = loginScreen()
        login.fill("13570240011")
        login.binding.tvLogin.performClick()
        val verify = AppHost.reach(login, VerifiCodeActivity::class.java)!!
        val first = ChainServer.lastCode("13570240011")!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        verify.binding.tvGetCode.performClick()
        assertTrue(AppHost.pump { ChainServer.lastCode("13570240011") != first })
        // The code sent first is now refused; only the latest code logs in.
        verify.binding.etVerificode.setText(first)
        verify.binding.tvLogin.performClick()
        assertTrue(AppHost.pump { AppHost.lastToast() == "验证码错误或已过期" })
        verify.binding.etVerificode.setText(ChainServer.lastCode("13570240011"))
        verify.binding.tvLogin.performClick()
        assertNotNull(AppHost.reach(verify, MainActivity::class.java))
    }

    @Test
    fun newUserPicksThreePlatesThenMain() {
        AppHost.login("13570240010")
        val plates = AppHost.launch(LikePlateActivity::class.java)
        val names = ArrayList<TextView>()
        // Recursively collects visible tv_name views; the wait clears the list before each pass,
        // so it holds only the current view tree.
        fun collect(v: View) {
            if (v.id == R.id.tv_name && v is TextView && v.isShown) names.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        assertTrue(AppHost.pump { names.clear(); collect(plates.window.decorView); names.size >= 3 })
        val done = plates.requireViewById<View>(R.id.btn_done)
        // Two picks keep Done disabled and the third enables it, so three is the minimum.
        names.take(2).forEach { it.performClick() }
        assertFalse(done.isEnabled)
        names[2].performClick()
        assertTrue(done.isEnabled)
        // onKeyDown returns true for back and the screen does not finish, so the user cannot skip
        // picking this way.
        assertTrue(plates.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(plates.isFinishing)
        done.performClick()
        assertNotNull(AppHost.reach(plates, MainActivity::class.java))
        val api = object : BasePresenter<IBaseView>(null) { val rest: RestService = appService }.rest
        val followed = api.followedPlate(MyApplication.getInstance().userInfo!!.id).blockingFirst().data.list
        // Both sides are sorted so the server's order does not matter; the followed plates must be
        // exactly the three that were clicked.
        assertEquals(names.take(3).map { it.text.toString() }.sorted(), followed.map { it.name }.sorted())
    }
}
