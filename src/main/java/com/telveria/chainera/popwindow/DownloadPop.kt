/*
 * Downloads an APK into the app's temp path and then installs it, showing a dialog with a progress
 * bar that the user cannot cancel. downloadFile starts the transfer and turns each listener
 * callback into a Message for handler. The handler runs on the activity's main looper, so all UI
 * changes happen there: what 0 carries progress, 1 a failure and 2 the finished file. The
 * isForceUpdate value set by downloadFile decides whether a failure leaves the dialog open and
 * whether the app exits after the install.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.TextView

import com.daimajia.numberprogressbar.NumberProgressBar
import com.telveria.chainera.R
import com.telveria.chainera.api.okhttputil.OkHttpClientManager
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper

import java.io.File

class DownloadPop(var context: Activity, var isdown: Boolean = false): Dialog(context, R.style.CustomDialog) {
    private var isForceUpdate = false
    var tv_title: TextView? = null
    /**
     * Assigned only in initView, which runs from onCreate on the first show. It must not be read
     * before the dialog has been shown.
     */
    private lateinit var progressbar: NumberProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_download)
        setCancelable(false)
        initView()
    }

    fun initView() {
        progressbar = findViewById(R.id.progressbar)
        tv_title = findViewById(R.id.tv_title)
        if(isdown && tv_title != null)
            tv_title?.text = "正在下载安装包"
    }

    /**
     * The first call only shows the dialog, which runs onCreate and sets up progressbar. That
     * call's progress value is dropped, and later calls update the bar.
     */
    fun updateProgress(progress: Int) {
        if(!isShowing)
            show()
        else
            progressbar.progress = progress
    }

    fun downloadFile(url: String, isForceUpdate: Boolean = false) {
        this.isForceUpdate = isForceUpdate
        // The file is always named after the package name plus .apk, so each download is written
        // to the same file name in the temp directory.
        OkHttpClientManager.getInstance().download(url,
                MyApplication.getInstance().getTempFilePath(),
                context.packageName + ".apk",
                object : OkHttpClientManager.OnDownloadListener {
                    override fun onDownloading(progress: Int) {
                        val message = Message()
                        message.what = 0
                        // The progress is boxed into obj here, and handler casts it back to Int.
                        message.obj = progress
                        handler.sendMessage(message)
                    }

                    override fun onDownloadFailed(e: Exception?) {
                        LogUtil.showLog("下载失败：" + e?.message)
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    }

                    override fun onDownloadSuccess(file: File?) {
                        LogUtil.showLog("下载成功：" + file?.path)
                        val message = Message()
                        // A success callback with no file, or with a file that does not exist, is
                        // reported as a failure (what 1).
                        if(file == null || !file.exists()) {
                            message.what = 1
                            handler.sendMessage(message)
                            return
                        }
                        message.what = 2
                        message.obj = file
                        handler.sendMessage(message)
                    }

                })
    }


    val handler: Handler = object : Handler(context.mainLooper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    val progress = msg.obj as Int
                    updateProgress(progress)
                }
                1 -> {
                    UIHelper.showToast("下载失败，请重试")
                    // A forced update keeps the dialog, so the old version stays closed.
                    if (!isForceUpdate)
                        dismiss()
                }
                2 -> {
                    UIHelper.showToast("下载成功")
                    val file = msg.obj as File
                    // The APK is handed to the installer before the dialog closes. For a forced
                    // update, AppExit is then called with false.
                    AppManager.getInstance().installApk(context, file)
                    dismiss()
                    if(isForceUpdate)
                        AppManager.getInstance().AppExit(context, false)
                }
            }
        }
    }

}
