/*
 * Runs the splash screen. It first loads the app config, which includes the H5 domain used by the
 * privacy popup links, and then moves on whether that load succeeds or fails. On the first launch
 * the privacy popup must be accepted, and the acceptance is saved. Analytics is initialized only
 * after agreement, and then MainActivity replaces this screen.
 */
package com.telveria.chainera.mvp.main

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.databinding.ActivityStartBinding
import com.telveria.chainera.popwindow.PrivacyPop
import com.telveria.chainera.presenter.AppConfigPresenter
import com.telveria.chainera.util.SPUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * 启动页：先加载H5域名配置，首次启动再同意隐私政策，然后进入首页
 */
class StartActivity : BaseActivity<BasePresenter<IBaseView>>() {

    companion object {
        const val KEY_AGREE_PRIVACY = "agree_privacy"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch state is recorded before super.onCreate runs.
        MyApplication.APP_STATE = 1// 记录app被启动的状态
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter() = BasePresenter<IBaseView>(this)

    override fun initView() {
        DataBindingUtil.setContentView<ActivityStartBinding>(this, R.layout.activity_start)
        // 隐私弹窗的链接用H5域名，所以先加载域名配置
        AppConfigPresenter(this) { agreeThenStart() }
    }

    private fun agreeThenStart() {
        // Agreement is stored once. Later launches skip the popup.
        if (SPUtil.getInstance().get(KEY_AGREE_PRIVACY, false)) {
            start()
        } else {
            PrivacyPop(this, object : PrivacyPop.OnSureClickLstener {
                override fun onSure() {
                    SPUtil.getInstance().set(KEY_AGREE_PRIVACY, true)
                    start()
                }
            }).showDialog()
        }
    }

    private fun start() {
        // Analytics starts only after agreement, on both paths.
        UMConfigure.init(this, MyApplication.UMENG_APP_KEY, "Normal", UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        goMain()
    }

    private fun goMain() {
        // Prevents MainActivity from being opened from a splash screen that is already closing.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    // 配置加载失败时沿用已保存的H5域名
    override fun onError(msg: String?) {
        // A failed config load follows the same path as a successful one.
        agreeThenStart()
    }

    override fun reTry() {
    }
}
