package com.telveria.chainera.mvp.me.config

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.android.api.JPushInterface
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityAboutUsBinding
import com.telveria.chainera.entity.TextConfigEntity
import com.telveria.chainera.entity.VersionEntity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.datepicker.DateFormatUtils

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<ConfigPresenter>(), IConfigView, View.OnClickListener {
    /**
     * Counts logo taps that land within 500 ms of the previous tap, and the sixth one reveals the
     * push ID.
     */
    private var mClickTimes = 0
    private var mLastClickTime: Long = 0 //上次点击时间
    /**
     * Counts down the taps on the app name that remain before forceHotFix can throw. It starts at
     * 5 and is never reset.
     */
    private var clickTimes = 5
    /**
     * getTextConfig replaces this list wholesale, so the adapter is refreshed with the new list
     * rather than this original instance.
     */
    var configList = ArrayList<TextConfigEntity>()
    var adapter: CommonAdapter<TextConfigEntity>? = null
    private lateinit var binding: ActivityAboutUsBinding

    override fun createPresenter(): ConfigPresenter {
        return ConfigPresenter(this)
    }

    override fun reTry() {

    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us)
        binding.onClickListener = this
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.tvTitle.text = "关于我们"
        binding.tvVersion.text = "当前版本号：" + AppManager.getInstance().getVerisonName(this)
        // The adapter is built before the request so that a reply has an adapter to refresh.
        initAdapter()
        mPresenter.aboutUsContent(1)
        binding.tvCopyright.text = "Copyright©" + DateFormatUtils.getCurrentYear() + " Example Co. All Rights Reserved."
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_title_back -> finish()
            R.id.tv_privacy -> startActivity(Intent(this, WebViewActivity::class.java)
                    .putExtra("url", MyApplication.getInstance().H5ULR + "configtext?key=us_privacy_agreement")
                    .putExtra("title", "隐私政策"))
            R.id.tv_user_agent -> startActivity(Intent(this, WebViewActivity::class.java)
                    .putExtra("url", MyApplication.getInstance().H5ULR + "configtext?key=us_user_agreement")
                    .putExtra("title", "用户协议"))
            R.id.iv_logo -> {
                /**
                 * 获取手机的推送ID 用
                 * */

                if (mClickTimes >= 6) {
                    //点击超过5次就结束
                    return
                }

                val curClickTime = System.currentTimeMillis() //记录每次点击的毫秒数，调用系统时间
                // The first tap always counts, and later taps count only if they come within 500
                // ms of the last one. A slow tap does not reset the count: taps at 0, 300, 2000
                // and 2200 ms give counts of 1, 2, 2 and 3.
                if (mLastClickTime == 0.toLong()) {
                    //第一次点击
                    mClickTimes++
                } else {
                    val space = curClickTime - mLastClickTime
                    if (space <= 500) { //大于500毫秒无效
                        mClickTimes++
                    }
                }
                mLastClickTime = curClickTime
                if (mClickTimes == 6) {
                    val registrationID = JPushInterface.getRegistrationID(this)
                    // The ID is appended to the current list, so it shows under whatever config
                    // entries have already loaded.
                    configList.add(TextConfigEntity("", registrationID, "极光推送id"))
                    adapter?.refresh(configList)
                }
            }
            R.id.tv_appName -> {
                forceHotFix()
            }
            else -> {
            }
        }
    }


    /**
     * 底部textconfig列表
     */
    private fun initAdapter() {
        adapter = object : CommonAdapter<TextConfigEntity>(this, R.layout.item_config, configList) {
            override fun convert(helper: ViewHolder, item: TextConfigEntity, position: Int) {
                helper.setText(R.id.tv_key, item.textName)
                helper.setText(R.id.tv_content, item.textContent)
                helper.setOnClickListener(R.id.tv_content) {
                    UIHelper.copy(this@AboutUsActivity, item.textContent)
                    UIHelper.showToast("复制成功")
                }

            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
    }

    override fun versionInfo(versionEntity: VersionEntity?) {

    }

    override fun feedback() {

    }

    override fun logout() {

    }

    /**
     * 点击应用名5次后，已登录的VIP用户抛出异常以强制启动热修
     */
    private fun forceHotFix() {
        clickTimes--
        if (clickTimes <= 0) {
            if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getUserInfo() != null) {
                val user = MyApplication.getInstance().getUserInfo()
                if (user != null && user.is_vip == 1) {
                    throw  Exception("强制启动热修-此异常可以忽略")
                }
            }
        }
    }

    override fun getTextConfig(textConfigList: java.util.ArrayList<TextConfigEntity>) {
        configList = textConfigList
        adapter?.refresh(configList)
    }
}
