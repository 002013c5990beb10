/*
 * Shows a XiaoEWeb shop page for the URL and title passed in the intent, with a title bar and a
 * no-network panel. A returning network or a tap on the panel calls loadUrl, which rebuilds the
 * web view and then asks the presenter for a login token. The presenter hands the token back
 * through login, which syncs it into the current web instance. JS bridge share events open the
 * share dialog, other events are only logged, and lifecycle and key events are forwarded to the
 * web instance.
 */
package com.telveria.chainera.mvp.chaincourse

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityWebviewBinding
import com.telveria.chainera.entity.XiaoeShareEntity
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.xiaoe.shop.webcore.core.XEToken
import com.xiaoe.shop.webcore.core.XiaoEWeb

/**
 * 链课
 */
class ChainCourseActivity : BaseActivity<ChainCoursePresenter>(),IChainCourse, View.OnClickListener{

    /**
     * Assigned in initView; since it is lateinit, netChange or onClick running before initView
     * would throw.
     */
    lateinit var binding: ActivityWebviewBinding
    /**
     * Stays null until the first loadUrl, and each loadUrl replaces it, so every caller goes
     * through ?. or a null check.
     */
    var xiaoEWeb: XiaoEWeb? = null
    /**
     * Once true, netChange returns at once and leaves the no-network panel as it is.
     */
    var loadFinish = false
    var title = ""
    /**
     * Default address, which initView overwrites with the intent extra when one is given.
     */
    var url = "https://shop.h5.example"
    lateinit var shareManager: ShareManager
    override fun createPresenter(): ChainCoursePresenter = ChainCoursePresenter(this)

    override fun netChange(hasNet: Boolean) {
        super.netChange(hasNet)
        if (loadFinish) {
            return
        }
        // The panel follows connectivity only while the page has not finished, for example showing
        // when hasNet is false.
        binding.viewNoNet.visibility = if(hasNet) View.GONE else View.VISIBLE

        if (!loadFinish && hasNet) {
            loadUrl()
        }
    }

    override fun initView() {
        title = intent.getStringExtra("title") ?: ""
        // A missing extra falls back to the same default address as the field.
        url = intent.getStringExtra("url") ?: "https://shop.h5.example"
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        binding.setOnClickListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).setOnClickListener(this)
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        // An empty or missing title shows "链课" on both the no-network panel and the title bar.
        binding.viewNoNet.findViewById<TextView>(R.id.tv_no_net_title).text = if (title.isEmpty()) "链课" else title
        binding.title.tvTitle.text = if(title.isNotEmpty()) title else "链课"
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.colorWhite))
        binding.title.ivTitleRight.visibility = View.VISIBLE
        binding.title.ivTitleRight.setImageResource(R.mipmap.icon_menu)

        shareManager = ShareManager(this){

        }
    }

    private fun loadUrl() {

        // Destroying the old instance and clearing the parent first keeps a single web view in
        // llWebview, so repeated retries do not stack views.
        xiaoEWeb?.onDestroy()
        binding.llWebview.removeAllViews()
        // -1 is MATCH_PARENT, so the web view fills llWebview in both directions.
        xiaoEWeb = XiaoEWeb.with(this)
                .setWebParent(binding.llWebview, LinearLayout.LayoutParams(-1, -1))
                .useDefaultUI()
                .useDefaultTopIndicator(resources.getColor(R.color.colorPrimary))
                .buildWeb()
                .loadUrl(url)

        // A login is requested after every rebuild, so the token reaches the new instance through
        // login().
        mPresenter.loginByToken()

        // 1: share, 2: login, 4: title, 5: external link
        xiaoEWeb?.setJsBridgeListener { eventCode, response ->
            when (eventCode) {
                4 -> LogUtil.showLog("小鹅通---------获取标题:" + response.responseData)
                1 -> {
                    LogUtil.showLog("小鹅通---------分享:" + response.responseData)
                    // The share dialog opens only when the response data parses to a non-null
                    // entity.
                    val shareEntity = GsonUtil.GsonToBean(response.responseData,XiaoeShareEntity::class.java)
                    if(null != shareEntity){
                        shareManager.showShareDialog(shareEntity.share_title,shareEntity.share_content, shareEntity.share_image,shareEntity.share_link)
                    }
                }
                5 -> LogUtil.showLog("小鹅通---------外链接：" + response.responseData)
                2 -> LogUtil.showLog("小鹅通---------登录")
                else -> {
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_no_net_back -> finish()
            R.id.iv_title_back -> {
                // Back first goes to the web instance; the activity finishes only when handlerBack
                // returns false, and it does nothing while no web instance exists.
                if (xiaoEWeb != null && !xiaoEWeb!!.handlerBack()) {
                    finish()
                }
            }
            R.id.iv_title_right -> {
                xiaoEWeb?.share()
            }
            R.id.fl_no_net -> {

                // Tapping the panel while offline only shows a toast; with a connection it reloads
                // the page.
                if(!hasNet()) {
                    UIHelper.showToastSafely(getString(R.string.net_wrong))
                    return
                }

                if(hasNet())
                    loadUrl()
            }
        }
    }

    override fun reTry() {

    }

    private val webClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadFinish = true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key events go to the web instance first, and only those it does not handle reach the
        // default activity handling.
        if (xiaoEWeb != null && xiaoEWeb!!.handlerKeyEvent(keyCode, event))
            return true

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        xiaoEWeb?.onResume()
    }

    override fun onPause() {
        super.onPause()
        xiaoEWeb?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the web instance together with the activity.
        xiaoEWeb?.onDestroy()
    }

    /**
     * Called by the presenter after loginByToken succeeds; the token is dropped if no web instance
     * exists yet.
     */
    override fun login(tokenKey: String, tokenValue: String) {
        LogUtil.showLog("----------------tokenKey:$tokenKey")
        val xeToken = XEToken(tokenKey, tokenValue)
        xiaoEWeb?.sync(xeToken)
    }
}
