/*
 * Shows the web page named by the "title" and "url" intent extras inside a XiaoEWeb view, with a
 * no-network overlay that can reload it. initView reads the extras and binds the layout; network
 * changes or a tap on the overlay then call loadUrl. loadUrl discards any earlier XiaoEWeb, builds
 * a new one and, for a logged-in user, asks the presenter for a token and listens for bridge
 * events. The presenter replies through login, which copies the token into the web view. Key, back
 * and lifecycle events go to the current XiaoEWeb.
 */
package com.telveria.chainera.mvp.main

import android.content.Intent
import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityWebviewBinding
import com.telveria.chainera.entity.XiaoeShareEntity
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.mvp.chaincourse.ChainCoursePresenter
import com.telveria.chainera.mvp.chaincourse.IChainCourse
import com.telveria.chainera.mvp.home.topic.TopicActivity
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.xiaoe.shop.webcore.core.XEToken
import com.xiaoe.shop.webcore.core.XiaoEWeb

class WebViewActivity : BaseActivity<ChainCoursePresenter>(), IChainCourse, View.OnClickListener {

    lateinit var binding: ActivityWebviewBinding
    var title: String = ""
    var url: String = ""
    var xiaoEWeb: XiaoEWeb? = null
    /**
     * While this is true, netChange neither toggles the overlay nor reloads.
     */
    var loadFinish : Boolean =  false

    override fun createPresenter(): ChainCoursePresenter {
        return ChainCoursePresenter(this)
    }

    /**
     * For example, losing the connection shows the overlay and loads nothing; when it returns, the
     * overlay hides and loadUrl runs again as long as loadFinish is false.
     */
    override fun netChange(hasNet: Boolean) {
        super.netChange(hasNet)
        if(loadFinish)return

        binding.viewNoNet.visibility = if (hasNet) View.GONE else View.VISIBLE
        if (!loadFinish && hasNet) loadUrl()
    }

    override fun initView() {

        title = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""
        LogUtil.showLog("----------------------url:" + url + " ")

        // binding is lateinit, and loadUrl and netChange read it, so neither may run before this
        // line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        binding.setOnClickListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).setOnClickListener(this)
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        binding.viewNoNet.findViewById<TextView>(R.id.tv_no_net_title).text = title
        binding.title.tvTitle.text = title
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.colorWhite))

        // The share bridge event opens its dialog through this manager, so it must exist before a
        // page loads.
        shareManager = ShareManager(this, {})
    }

    lateinit var shareManager: ShareManager


    private val webClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadFinish = true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Reject pages with an invalid certificate
            handler?.cancel()
        }
    }

    private fun loadUrl() {
        // The old instance is destroyed and its views removed so that repeated reloads do not
        // stack web views in llWebview.
        xiaoEWeb?.onDestroy()
        binding.llWebview.removeAllViews()
        // Both -1 values are MATCH_PARENT, so the web view fills the container.
        xiaoEWeb = XiaoEWeb.with(this)
                .setWebParent(binding.llWebview, LinearLayout.LayoutParams(-1, -1))
                .useDefaultUI().useDefaultTopIndicator(resources.getColor(R.color.colorPrimary))
                .buildWeb().loadUrl(url)
        // The bridge listener is registered only here, so for a guest no share, title or menu
        // events are handled.
        if (MyApplication.getInstance().isLogin()) {
            // 用户登录状态的情况下,同步token
            mPresenter.loginByToken()
            xiaoEWeb?.setJsBridgeListener { type, response ->
                when (type) {
                    1 -> {  //分享
                        LogUtil.showLog("小鹅通---------分享:"+response.responseData)
                        // A null parse result skips the share dialog.
                        val bean = GsonUtil.GsonToBean(response.responseData, XiaoeShareEntity::class.java)
                        bean?.let {
                            shareManager.showShareDialog(bean.share_title,bean.share_content,bean.share_image,bean.share_link)
                        }
                    }
                    2 ->                       // 登录
                        LogUtil.showLog("小鹅通---------登录")
                    3 ->                      // 退出登录
                        LogUtil.showLog("小鹅通---------退出登录："+response.responseData)
                    4 ->                  // 商品标题
                    {
                        xiaoEWeb?.url?.let {
                            // The menu icon appears only when the current URL contains one of
                            // these three markers; tapping it calls xiaoEWeb.share in onClick.
                            if(it.contains("XIAOE_APP_ID") || it.contains("xiaoeknow") ||it.contains("xeknow")){
                                binding.title.ivTitleRight.visibility = View.VISIBLE
                                binding.title.ivTitleRight.setImageResource(R.mipmap.icon_menu)
                            }
                        }
                        // A title passed in the intent takes precedence; the page title fills in
                        // only when none was given.
                        if (title.isEmpty()) {
                            binding.title.tvTitle.text = response.responseData

                        }
                        LogUtil.showLog("小鹅通---------获取标题:"+response.responseData)
                    }
                    5 ->                    // 外链接
                        LogUtil.showLog("小鹅通---------外链接："+response.responseData)
                    else -> {
                    }
                }
            }
        }


    }

    override fun reTry() {

    }

    override fun onClick(v: View) {
        when (v.id) {

            // handlerBack returns false when the page cannot go back, and the activity is then
            // left; while xiaoEWeb is null the tap does nothing.
            R.id.iv_title_back -> xiaoEWeb?.let { if (!it.handlerBack()) onBackPressed() }
            R.id.iv_title_right -> xiaoEWeb?.share()

            R.id.iv_no_net_back -> onBackPressed()

            // A retry tap without a network shows a toast and stays on the overlay; with a network
            // it rebuilds the web view.
            R.id.fl_no_net -> {
                if (!hasNet()) {
                    UIHelper.showToastSafely(getString(R.string.net_wrong))
                    return
                } else {
                    if (hasNet()) loadUrl()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The web view gets first refusal on key events, for example for in-page back navigation.
        if (xiaoEWeb?.handlerKeyEvent(keyCode, event) == true) return true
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
        // This releases the current XiaoEWeb together with the activity.
        xiaoEWeb?.onDestroy()
    }

    override fun onError(msg: String) {
        super.onError(msg)


    }

    // 登录
    override fun login(tokenKey: String, tokenValue: String) {
        LogUtil.showLog("----------------tokenKey:" + tokenKey)
        // The presenter supplies this key and value after loginByToken, and sync hands them to the
        // web view.
        val token = XEToken(tokenKey, tokenValue)
        // 同步cookie至WebView
        xiaoEWeb?.sync(token)
    }

    /**
     * 跳转专题页面
     *
     */
    @JavascriptInterface
    fun goTopicActivity(id:String) {
        // An empty id is ignored; otherwise TopicActivity opens with the id as the "topicId"
        // extra.
        if(id.isNotEmpty())startActivity(Intent(this,TopicActivity::class.java).putExtra("topicId",id))
    }

    override fun onBackPressed() {
        // This does not call super; closing is left to AppManager.pushFinishActivity.
        AppManager.getInstance().pushFinishActivity(this)
    }

}
