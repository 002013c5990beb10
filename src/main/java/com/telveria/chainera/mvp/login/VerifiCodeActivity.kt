/*
 * Screen where the user enters a six-digit code for the phone number passed in the intent, then
 * logs in with it. A 60-second resend countdown starts when the view opens and again after each
 * successful resend. The login button is enabled only while the code field holds exactly six
 * characters. Taps call LoginPresenter, which answers through getCodeSuccess, loginSuccess or
 * onError, and each of these clears the loading indicator.
 */
package com.telveria.chainera.mvp.login

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil

import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityVerifiCodeBinding
import com.telveria.chainera.entity.LoginEntity
import com.telveria.chainera.mvp.login.like.LikePlateActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.verificodeEdittext.VerifiCodeEditText

/**
 * 验证码登录
 */
class VerifiCodeActivity : BaseActivity<LoginPresenter>(), ILogin, View.OnClickListener {

    lateinit var binding: ActivityVerifiCodeBinding
    /**
     * A new timer is assigned on every startTimer call; onDestroy cancels only the latest one.
     */
    lateinit var countDownTimer: CountDownTimer
    lateinit var phoneNum: String
    /**
     * When true, a successful login also opens the next screen.
     */
    var firstOpen: Boolean = false
    private val countDownSeconds = 60
    /**
     * Set only when the widget reports completion, so it holds the last completed entry that
     * loginByCode sends.
     */
    var code: String = ""

    override fun netChange(hasNet: Boolean) {
        super.netChange(hasNet)
        // The text is also swapped back when the network returns, so the label shows the
        // code-error message the next time it becomes visible.
        binding.tvError.text = getString(if (hasNet) R.string.a_verifi_code_error else R.string.no_net_title)
        if (!hasNet) binding.tvError.visibility = View.VISIBLE else binding.tvError.visibility = View.GONE
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun init() {
        super.init()
        // The "phoneNum" extra is required; the !! throws if it is absent.
        phoneNum = intent.getStringExtra("phoneNum")!!
        firstOpen = intent.getBooleanExtra("firstOpen", false)
        if (TextUtils.isEmpty(phoneNum)) finish()
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verifi_code)
        binding.onClickListener = this
        binding.title.vLine.visibility = View.GONE
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.tvPhoneNum.text = "验证码已发送至+86 $phoneNum"
        binding.tvGetCode.visibility = View.VISIBLE
        binding.tvLogin.isEnabled = false
        // Starts the countdown right away, so resending is disabled for the first 60 seconds.
        startTimer()
        binding.etVerificode.setTextChangedListener(object : VerifiCodeEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence?) {
                // The label is hidden on typing only while online, so a no-network message stays
                // visible.
                if (hasNet()) binding.tvError.visibility = View.GONE
                setButtonEnable()
            }

            override fun textCompleted(text: CharSequence?) {
                code = text.toString()
                setButtonEnable()
            }
        })
        // Reruns the length check whenever the checkbox changes.
        binding.cbCheck.setOnCheckedChangeListener { _, _ -> setButtonEnable() }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.tv_get_code -> {
                showLoading()
                if (hasNet()) binding.tvError.visibility = View.GONE
                // Requests the code through type 1, the register endpoint.
                mPresenter.getCode(1, phoneNum)//1注册0登陆
            }
            R.id.tv_login -> {
                showLoading()
                mPresenter?.loginByCode(phoneNum, code)
            }
            R.id.tv_privacy -> {
                startActivity(Intent(this, WebViewActivity::class.java).putExtra("url",
                    MyApplication.getInstance().H5ULR + "configtext?key=us_privacy_agreement").putExtra("title", getString(R.string.a_login_private)))
            }
            R.id.tv_protocol -> {
                startActivity(Intent(this, WebViewActivity::class.java).putExtra("url",
                    MyApplication.getInstance().H5ULR + "configtext?key=us_user_agreement").putExtra("title", getString(R.string.a_login_protocol)))
            }
        }
    }

    private fun setButtonEnable() {
        // Exactly six characters enables the button: with 5 it is disabled, with 6 it is enabled.
        binding.tvLogin.isEnabled = binding.etVerificode.text.toString().length == 6
    }

    override fun getCodeSuccess(type: Int) {
        cancelLoading()
        // Restarts the countdown, replacing the previous timer object.
        startTimer()
    }

    override fun loginSuccess(entity: LoginEntity) {
        cancelLoading()
        // RESULT_OK is set before AppManager closes the login pages.
        setResult(Activity.RESULT_OK)
        AppManager.getInstance().closeLogin()//关闭登陆相关页面
        // isNewUser == 1 opens LikePlateActivity; any other value opens MainActivity. Nothing
        // opens when firstOpen is false.
        if (firstOpen) startActivity(Intent(this, if (entity.isNewUser == 1) LikePlateActivity::class.java else MainActivity::class.java))
    }

    override fun onError(msg: String?) {
        cancelLoading()
        UIHelper.showToast(msg)
    }

    /**
     * Empty because ILogin requires it and this screen never starts a third-party login.
     */
    override fun verifyThird(type: Int, entity: LoginEntity) {
    }

    override fun registerSuccess(entity: LoginEntity) {
    }

    override fun resetSuccess() {
    }

    override fun reTry() {
    }

    /**
     * 开启计时器
     */
    private fun startTimer() {
        binding.tvGetCode.isEnabled = false
        // 60 × 1000 = 60000 ms in total, ticking every 1000 ms. Integer division in onTick turns,
        // for example, 59400 ms into "59".
        countDownTimer = object : CountDownTimer(countDownSeconds * 1000.toLong(), 1000) {
            override fun onTick(mills: Long) {
                binding.tvGetCode.text = (mills / 1000).toString() + "秒后可重新获取"
                binding.tvGetCode.setTextColor(resources.getColor(R.color.colorTextTip))
            }

            // Re-enables the resend button once the full minute has elapsed.
            override fun onFinish() {
                binding.tvGetCode.text = "获取验证码"
                binding.tvGetCode.isEnabled = true
                binding.tvGetCode.setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
        countDownTimer.start()
    }

    override fun onDestroy() {
        // The guard covers a destroy that happens before initView ever started a timer.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        super.onDestroy()
    }

}
