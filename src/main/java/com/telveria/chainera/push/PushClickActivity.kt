/*
 * Entry activity for notification taps and share-page links, routing the user into MainActivity.
 * It uses the shared MyApplication.APP_STATE flag to tell a cold start from a running app. On a
 * cold start it initialises analytics and routes only once AppConfigPresenter calls back. A URI
 * containing "chainera" is routed with its id and type. Otherwise, on a cold start, the push JSON
 * is read from the intent data or the "JMessageExtra" extra, the open is reported to JPush, and
 * its extras become a PushMsgEntity. Each failure falls back to a plain MainActivity launch, and
 * every route finishes this activity.
 */
package com.telveria.chainera.push

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PushMsgEntity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.presenter.AppConfigPresenter
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.klog.KLog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject

class PushClickActivity : BaseActivity<BasePresenter<IBaseView>>() {

    companion object {
        private const val KEY_TITLE = "n_title"
        private const val KEY_CONTENT = "n_content"
        const val KEY_EXTRAS = "n_extras"
        private const val KEY_MSGID = "msg_id"
        private const val KEY_WHICH_PUSH_SDK = "rom_type"

        const val IT_PUSH_ENTITY = "push_entity"
    }

    private var firstOpen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // APP_STATE must be read before it is set to 1, or firstOpen would always be false; both
        // happen before super.onCreate.
        firstOpen = MyApplication.APP_STATE != 1// app第一次被启动
        MyApplication.APP_STATE = 1// 记录app被启动的状态
        super.onCreate(savedInstanceState)
        if (firstOpen) {
            initSDK()

            // On a cold start, routing happens only inside this callback, after the config
            // request.
            AppConfigPresenter(this) {
                KLog.w("Holo", "PushClickActivity onCreate App初次启动，去 jumpGotoDetail")
                jumpGotoDetail(true)
            }
        } else {
            KLog.w("Holo", "PushClickActivity onCreate APP正在运行。。。。。，去 jumpGotoDetail")
            // A running app skips SDK init and the config request and routes at once.
            jumpGotoDetail(false)
        }
    }

    private fun initSDK() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Normal", UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL) // 手动统计页面("主动埋点")
        UMConfigure.setLogEnabled(false)//配置日志（上线时关闭）
    }

    private fun jumpGotoDetail(firstOpen: Boolean) {
        //如果推送的内容是 H5的分享页，点击进入app后，进入app首页
        if (intent.data != null && intent.data.toString().contains("chainera")) {
            val id = intent.data!!.getQueryParameter("id").toString()
            // A missing or non-numeric type becomes 0, e.g. "type=abc" gives 0; fromPush 0 marks
            // this link route.
            val type = intent.data!!.getQueryParameter("type")?.toIntOrNull() ?: 0
            KLog.w("Holo", "jumpGotoDetail H5分享页跳转过来，id:$id type:$type")
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putInt("type", type)
            startActivity(Intent(this, MainActivity::class.java)
                .putExtras(bundle)
                .putExtra("fromPush", 0)
            )
            finish()
            return
        } else {
            handleOpenClick(firstOpen)
        }
    }

    private fun handleOpenClick(firstOpen: Boolean) {
        KLog.w("Holo", "handleOpenClick 推送点击过来 firstOpen:$firstOpen")
        // When the app is already running, a plain push tap just closes this activity and leaves
        // the existing task as it is.
        if (!firstOpen) {// app已经运行
            finish()
        } else {// app第一次被启动
            var extra: String? = null
            if (intent.data != null) {
                extra = intent.data.toString()
            }
            // Intent data takes precedence; "JMessageExtra" is read only when the data is absent
            // or empty.
            if (TextUtils.isEmpty(extra) && intent.extras != null) {
                val bundle: Bundle = intent.extras!!
                extra = bundle.getString("JMessageExtra")
            }
            KLog.w("Holo", "handleOpenClick msg content is $extra")
            if (extra.isNullOrEmpty()) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }

            try {
                // Text that is not JSON throws here and lands in the catch; missing keys just
                // yield "" or 0 from the opt calls.
                val json = JSONObject(extra)
                val msgId = json.optString(KEY_MSGID)
                // An absent rom_type gives 0; toByte keeps only the low 8 bits of the value.
                val whichPushSDK = json.optInt(KEY_WHICH_PUSH_SDK).toByte()
                val extras = json.optString(KEY_EXTRAS)//额外参数
                val title = json.optString(KEY_TITLE)//标题
                KLog.w("Holo", "msgId:$msgId whichPushSdk:$whichPushSDK  extras:$extras")
                // 上报点击事件
                JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK)
                gotoDetailAct(extras, title)
            } catch (e: Exception) {
                KLog.w("Holo", "handleOpenClick parse notification error")
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    private fun gotoDetailAct(extras: String?, title: String) {
        // A message without n_extras reaches here as "", since optString returns "" for missing
        // keys.
        if (extras.isNullOrEmpty()) {
            KLog.w("Holo", "gotoDetailAct extras 为空，去首页")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        try {
            // Any exception thrown while converting falls to the catch below; fromPush 1 separates
            // this route from the link route's 0.
            val pushMsgEntity: PushMsgEntity = GsonUtil.GsonToBean(extras, PushMsgEntity::class.java)

            KLog.w("Holo", "gotoDetailAct entity:$pushMsgEntity")
            startActivity(
                Intent(this, MainActivity::class.java)
                    .putExtra(IT_PUSH_ENTITY, pushMsgEntity)
                    .putExtra("title", title)
                    .putExtra("fromPush", 1)
            )
            finish()
        } catch (e: Exception) {
            KLog.w("Holo", "gotoDetailAct json对象转换异常，去首页")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun reTry() {
    }

    /**
     * A bare BasePresenter is enough here, since the config work is done by the AppConfigPresenter
     * created in onCreate.
     */
    override fun createPresenter(): BasePresenter<IBaseView> = BasePresenter(this)
    /**
     * Any error reported to this view sends the user to the home screen and closes this activity.
     */
    override fun onError(msg: String) {
        KLog.w("Holo", "onError 请求发生错误，去首页")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun initView() {

    }
}
