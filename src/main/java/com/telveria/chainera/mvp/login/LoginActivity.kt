/*
 * Runs the phone-number sign-in screen, where a single form switches between code login, password
 * login, registration, password reset and binding a phone number to a WeChat or QQ account.
 * switchMode decides which rows are shown, and submit reads that visibility to decide which fields
 * are required. Each action goes to LoginPresenter, which reports back through the ILogin
 * callbacks. Those callbacks clear the loading state and either move to another mode or leave the
 * screen. For a third-party login the entity is held in thirdEntity until the phone number is
 * bound.
 */
package com.telveria.chainera.mvp.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityPhoneLoginBinding
import com.telveria.chainera.entity.LoginAccountEntity
import com.telveria.chainera.entity.LoginEntity
import com.telveria.chainera.entity.PushMsgEntity
import com.telveria.chainera.ext.getAccountList
import com.telveria.chainera.ext.saveAccountInfo
import com.telveria.chainera.mvp.login.like.LikePlateActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.popwindow.AccountListPop
import com.telveria.chainera.push.PushClickActivity
import com.telveria.chainera.util.UIHelper
import org.json.JSONObject

/**
 * 登录：验证码登录、密码登录、注册、重置密码、微信/QQ登录及登录后绑定手机号
 * operationTag：1 需要登录时打开，5 修改密码，-1 退出登录后打开
 */
class LoginActivity : BaseActivity<LoginPresenter>(), ILogin, View.OnClickListener {

    /**
     * These are the values of mode. codeType and submit turn them into requests to the presenter.
     */
    companion object {
        const val MODE_CODE = 0
        const val MODE_PSW = 1
        const val MODE_REGISTER = 2
        const val MODE_RESET = 3
        const val MODE_BIND = 4
    }

    lateinit var binding: ActivityPhoneLoginBinding
    /**
     * This value comes from the launching intent, defaults to -1, and decides the starting mode
     * and where the screen goes after a login.
     */
    private var operationTag = -1
    var mode = MODE_CODE
    /**
     * This holds the third-party login result from verifyThird. Its userId is sent when binding in
     * MODE_BIND.
     */
    private var thirdEntity: LoginEntity? = null
    private var countDownTimer: CountDownTimer? = null
    private lateinit var accountListPop: AccountListPop

    /**
     * Handles an ACTION_WX_LOGIN broadcast that carries a WeChat auth code, and starts a
     * third-party login of type 0 with it. An empty or missing code is ignored.
     */
    private val wxLoginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val code = intent.getStringExtra("code")
            if (!code.isNullOrEmpty()) {
                showLoading()
                mPresenter.loginByThird(0, code)
            }
        }
    }

    /**
     * Receives the QQ login result. The access_token from the JSON result starts a third-party
     * login of type 1. A result that is not JSON, or has no token, is dropped without any message.
     */
    private val qqListener = object : IUiListener {
        override fun onComplete(o: Any?) {
            val token = (o as? JSONObject)?.optString("access_token")
            if (!token.isNullOrEmpty()) {
                showLoading()
                mPresenter.loginByThird(1, token)
            }
        }

        override fun onError(uiError: UiError) {
            UIHelper.showToast(uiError.errorMessage)
        }

        override fun onCancel() {
        }

        override fun onWarning(i: Int) {
        }
    }

    override fun createPresenter() = LoginPresenter(this)

    override fun init() {
        super.init()
        operationTag = intent.getIntExtra("operationTag", -1)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_login)
        binding.onClickListener = this
        // From API 33 the receiver is registered as not exported. onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(wxLoginReceiver, IntentFilter("ACTION_WX_LOGIN"), Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(wxLoginReceiver, IntentFilter("ACTION_WX_LOGIN"))
        // Picking a saved account fills in the phone number and password. An account saved without
        // a password opens code login instead of password login.
        accountListPop = AccountListPop(this) {
            binding.etPhone.setText(it.account)
            binding.etPassword.setText(it.pass)
            switchMode(if (it.pass.isEmpty()) MODE_CODE else MODE_PSW)
        }
        switchMode(if (operationTag == 5) MODE_RESET else MODE_CODE)
    }

    /**
     * Mode table. The code row shows only in register, reset and bind. The password row shows only
     * in password login, register and reset. Register and forget-password links show only in the
     * two login modes. Bind mode hides the switch link, so the user cannot leave it.
     */
    fun switchMode(newMode: Int) {
        mode = newMode
        binding.llCode.visibility = if (mode == MODE_CODE || mode == MODE_PSW) View.GONE else View.VISIBLE
        binding.llPassword.visibility = if (mode == MODE_CODE || mode == MODE_BIND) View.GONE else View.VISIBLE
        binding.tvForget.visibility = if (mode == MODE_PSW) View.VISIBLE else View.GONE
        binding.tvSwitchLogin.visibility = if (mode == MODE_BIND) View.GONE else View.VISIBLE
        binding.tvSwitchLogin.text = if (mode == MODE_CODE) "密码登录" else "验证码登录"
        binding.tvRegister.visibility = if (mode == MODE_CODE || mode == MODE_PSW) View.VISIBLE else View.GONE
        binding.etPassword.hint = if (mode == MODE_PSW) "请输入密码" else "请设置新密码"
        binding.tvTitle.text = when (mode) {
            MODE_PSW -> "密码登录"
            MODE_REGISTER -> "注册账号"
            MODE_RESET -> "重置密码"
            MODE_BIND -> "绑定手机号"
            else -> "手机号登录"
        }
        binding.tvLogin.text = when (mode) {
            MODE_CODE -> "获取验证码"
            MODE_REGISTER -> "注册"
            MODE_RESET -> "确认修改"
            MODE_BIND -> "绑定"
            else -> "登录"
        }
        binding.tvLogin.isEnabled = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.iv_account_arrow -> accountListPop.showDialog(binding.llPhone, getAccountList())
            R.id.tv_switch_login -> switchMode(if (mode == MODE_CODE) MODE_PSW else MODE_CODE)
            R.id.tv_forget -> switchMode(MODE_RESET)
            R.id.tv_register -> switchMode(MODE_REGISTER)
            // The code is requested with the type codeType gives for the current mode, for example
            // 1 in register mode.
            R.id.tv_get_code -> if (checkPhone()) {
                showLoading()
                mPresenter.getCode(codeType(), phone())
            }
            R.id.tv_login -> submit()
            R.id.tv_wechat -> if (checkAgree()) wxLogin()
            R.id.tv_qq -> if (checkAgree()) MyApplication.getInstance().getmTencent().login(this, "all", qqListener)
            R.id.tv_privacy -> startActivity(Intent(this, WebViewActivity::class.java).putExtra("url",
                MyApplication.getInstance().H5ULR + "configtext?key=us_privacy_agreement").putExtra("title", getString(R.string.a_login_private)))
            R.id.tv_user_agent -> startActivity(Intent(this, WebViewActivity::class.java).putExtra("url",
                MyApplication.getInstance().H5ULR + "configtext?key=us_user_agreement").putExtra("title", getString(R.string.a_login_protocol)))
        }
    }

    private fun phone() = binding.etPhone.text.toString().trim()

    // 0:登陆获取验证码；1:注册验证码；2:绑定验证码；3:忘记密码验证码
    private fun codeType() = when (mode) {
        // The numbers follow the request types listed above: register 1, bind 2, reset 3, and 0
        // for both login modes.
        MODE_REGISTER -> 1
        MODE_BIND -> 2
        MODE_RESET -> 3
        else -> 0
    }

    private fun checkPhone(): Boolean {
        val phone = phone()
        if (phone.isEmpty()) {
            UIHelper.showToast("请输入手机号")
            return false
        }
        // Accepts exactly 11 digits that begin with 1, after trimming.
        if (!Regex("^1\\d{10}$").matches(phone)) {
            UIHelper.showToast("请输入正确的手机号")
            return false
        }
        return true
    }

    private fun checkAgree(): Boolean {
        if (!binding.cbCheck.isChecked) UIHelper.showToast("请先阅读并同意《用户协议》和《隐私政策》")
        return binding.cbCheck.isChecked
    }

    private fun submit() {
        // This reads as (not bind and not agreed) or bad phone. In bind mode the agreement check
        // is skipped and shows no toast. If agreement fails, the phone is not checked.
        if (mode != MODE_BIND && !checkAgree() || !checkPhone()) return
        val code = binding.etCode.text.toString().trim()
        val psw = binding.etPassword.text.toString().trim()
        // Required fields follow the row visibility set by switchMode. For example, reset needs
        // both a code and a password, while bind needs only a code.
        if (binding.llCode.visibility == View.VISIBLE && code.isEmpty()) {
            UIHelper.showToast("请输入验证码")
            return
        }
        if (binding.llPassword.visibility == View.VISIBLE && psw.isEmpty()) {
            UIHelper.showToast("请输入密码")
            return
        }
        showLoading()
        when (mode) {
            // In code login the main button only requests a code. getCodeSuccess then opens the
            // screen where the code is entered.
            MODE_CODE -> mPresenter.getCode(0, phone())
            MODE_PSW -> mPresenter.loginByPsw(phone(), psw)
            MODE_REGISTER -> mPresenter.register(code, phone(), psw)
            MODE_RESET -> mPresenter.resetPsw(phone(), code, psw)
            MODE_BIND -> mPresenter.bind(phone(), code, thirdEntity?.userId ?: "")
        }
    }

    private fun wxLogin() {
        // The auth result does not come to this method. It arrives later through wxLoginReceiver.
        if (!AppManager.isWxInstalled(this)) {
            UIHelper.showToast("请先安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "chainera_login"
        MyApplication.getInstance().wxApi.sendReq(req)
    }

    override fun getCodeSuccess(type: Int) {
        cancelLoading()
        // Code login moves on to VerifiCodeActivity. firstOpen is true unless the screen was
        // opened because a login was required (tag 1). In the other modes a resend countdown
        // starts on this screen.
        if (mode == MODE_CODE) {
            // 验证码已发送，去输入验证码
            startActivity(Intent(this, VerifiCodeActivity::class.java).putExtra("phoneNum", phone()).putExtra("firstOpen", operationTag != 1))
            return
        }
        binding.tvGetCode.isEnabled = false
        // Cancels any earlier countdown, so two timers never write the same label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(mills: Long) {
                // Ticks once a second over 60 s. A tick at 59000 ms shows 59.
                binding.tvGetCode.text = (mills / 1000).toString() + "秒后可重新获取"
            }

            override fun onFinish() {
                binding.tvGetCode.text = "获取验证码"
                binding.tvGetCode.isEnabled = true
            }
        }.start()
    }

    override fun loginSuccess(entity: LoginEntity) {
        cancelLoading()
        // The password is stored with the account only after a password login. Other modes store
        // the phone number with an empty password, which later opens code login when that account
        // is picked.
        saveAccountInfo(LoginAccountEntity(phone(), if (mode == MODE_PSW) binding.etPassword.text.toString().trim() else ""))
        setResult(Activity.RESULT_OK)
        AppManager.getInstance().closeLogin()
        // The first matching branch wins: a push launch goes to MainActivity with the push data,
        // then a new user goes to interest picking. When neither holds and the tag is 1, nothing
        // new is started, and the caller only gets RESULT_OK.
        when {
            intent.getIntExtra("fromPush", 0) == 1 -> startActivity(Intent(this, MainActivity::class.java)
                .putExtra(PushClickActivity.IT_PUSH_ENTITY, intent.getParcelableExtra<PushMsgEntity>(PushClickActivity.IT_PUSH_ENTITY)).putExtra("title", intent.getStringExtra("title")).putExtra("fromPush", 1))
            entity.isNewUser == 1 -> startActivity(Intent(this, LikePlateActivity::class.java))
            operationTag != 1 -> startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun registerSuccess(entity: LoginEntity) {
        UIHelper.showToast("注册成功")
        // With no token, the user is sent to password login. With a token, loading stays on while
        // the presenter fetches user info.
        if (entity.token.isEmpty()) {
            cancelLoading()
            switchMode(MODE_PSW)
        } else {
            mPresenter.getUserInfo(entity)
        }
    }

    override fun resetSuccess() {
        cancelLoading()
        UIHelper.showToast("密码修改成功")
        // When opened to change a password (tag 5), the screen closes with RESULT_OK. Otherwise it
        // moves to password login with the new password.
        if (operationTag == 5) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            switchMode(MODE_PSW)
        }
    }

    override fun verifyThird(type: Int, entity: LoginEntity) {
        cancelLoading()
        // An account that is already bound logs straight in. Otherwise the entity is kept for
        // submit, and the form switches to binding a phone number.
        if (entity.isBind == 1) {
            loginSuccess(entity)
        } else {
            thirdEntity = entity
            switchMode(MODE_BIND)
        }
    }

    override fun onError(msg: String?) {
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun reTry() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that no tick touches views after destroy.
        countDownTimer?.cancel()
        unregisterReceiver(wxLoginReceiver)
    }
}
