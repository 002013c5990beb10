/*
 * Handles callbacks from the WeChat open SDK. onCreate and onNewIntent hand the intent to the
 * application's wxApi, which calls back onResp. Login results are rebroadcast inside this package
 * as ACTION_WX_LOGIN with the auth code, or an empty code on failure. A response with a
 * transaction string is treated as a share and reported through SharePresenter, and that
 * presenter's callback decides when to finish. Other outcomes finish at once.
 */
package com.telveria.chainera.wxapi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.ext.showExpUpgradedDialog
import com.telveria.chainera.presenter.SharePresenter
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import java.lang.ref.WeakReference
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 *
 * 微信回调
 */
@SuppressLint("Registered")
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var handler: MyHandler? = null

    /**
     * With upgraded == 1, finish waits until the upgrade dialog closes; a null entity or any other
     * value finishes immediately.
     */
    var presenter = SharePresenter { entity ->
        if (entity != null && entity.upgraded == 1) {
            showExpUpgradedDialog(entity.level, entity.levelName, entity.levelIcon) {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.showLog("wx--onCreate--")
        handler = MyHandler(this)
        try {
            val api = MyApplication.getInstance().wxApi
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent() return the newest callback when this activity instance is reused.
        setIntent(intent)
        val api = MyApplication.getInstance().wxApi
        api?.handleIntent(intent, this)
    }


    override fun onResp(resp: BaseResp) {
        LogUtil.showLog("wx--微信回调：" + GsonUtil.getGson().toJson(resp))
        val intent = Intent()
        intent.action = "ACTION_WX_LOGIN"
        intent.setPackage(packageName)
        // Pre-filling an empty code means the failure broadcast still carries a "code" extra.
        intent.putExtra("code", "")

        if (resp.errCode == 0) {
            if (resp is SendAuth.Resp) {
                LogUtil.showLog("wx--微信登录回调：" + GsonUtil.getGson().toJson(resp))
                intent.putExtra("code", resp.code)
                sendBroadcast(intent)
            }
            // The transaction is split as "info,type", e.g. "123,2" gives info "123" and type 2. A
            // missing second part or a non-numeric type throws, and the catch finishes.
            if (!resp.transaction.isNullOrEmpty()) {
                //分享回调
                try {
                    val info = resp.transaction.split(",")[0]
                    val type = resp.transaction.split(",")[1].toInt()
                    presenter.share(type, info)
                    // Only logged-in users also get a TAG_SHARE event carrying the id and type.
                    if (MyApplication.getInstance().isLogin()) {
                        val data = HashMap<String, Any>()
                        data["id"] = info
                        data["type"] = type
                        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_SHARE, data))
                    }

                } catch (e: Exception) {
                    finish()
                }

            } else {
                finish()
            }
        } else {
            // A failed login still broadcasts, with an empty code, so the listener learns the
            // attempt ended.
            if (resp is SendAuth.Resp) {
                UIHelper.showToast("获取授权失败")
                sendBroadcast(intent)
            }
            finish()
        }
    }


    override fun onReq(baseReq: BaseReq) {

    }

    /**
     * Holds the activity only through a WeakReference, and handleMessage just logs msg.obj.
     */
    private class MyHandler constructor(wxEntryActivity: WXEntryActivity) : Handler() {
        private val wxEntryActivityWeakReference: WeakReference<WXEntryActivity> = WeakReference(wxEntryActivity)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
            }
            val data: Any = msg.obj
            LogUtil.showLog("wx--handleMessage--$data")
        }
    }
}
