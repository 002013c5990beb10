/*
 * Shows the privacy consent dialog and exits the app unless the user agrees. The dialog text links
 * two policy phrases to in-app web pages. showDialog builds the dialog only once and reuses it
 * afterwards. Cancel exits the app, and confirm sets agree and calls onSure. The dismiss listener
 * checks agree, so any dismissal before confirming also exits the app.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.widget.CustomDialog

class PrivacyPop(var context: Activity, val onSureClickLstener: OnSureClickLstener) {
    private var dialog: CustomDialog? = null

    private lateinit var tv_cancel: TextView
    private lateinit var tv_sure: TextView
    private lateinit var tv_content: TextView

    /**
     * The privacy phrase and the agreement phrase must both stay in this text, because the spans
     * below are placed by searching for them. The privacy phrase appears twice, and each
     * occurrence gets its own link.
     */
    val content = "感谢使用交子链讯！我们非常重视保护您的隐私及个人信息，依据最新的监管政策要求。\n"  +
            "更新了《隐私权政策》，特向您推送本提示。请您在使用（或继续使用）我们的产品或服务前仔细阅读" +
            "《隐私权政策》及《用户协议》。您点击“同意”，即表示您已阅读并同意上述条款。\n" +
            "交子链讯将竭力保障您的合法权益与信息安全，并继续为您提供优质服务》"

    /**
     * Set only by the confirm button and read by the dismiss listener, which uses it to tell
     * agreement apart from any other way of closing the dialog.
     */
    var agree = false
    fun showDialog() {
        if(context.isFinishing || context.isDestroyed) return
        if(dialog!=null && dialog!!.isShowing) return
        if(dialog == null){
            val contentView = View.inflate(context, R.layout.pop_privacy, null)
            dialog = CustomDialog(context, contentView, dp2px(40))
            tv_cancel = dialog!!.findViewById(R.id.tv_cancel)
            tv_sure = dialog!!.findViewById(R.id.tv_sure)
            tv_content = dialog!!.findViewById(R.id.tv_content)
            tv_cancel.setOnClickListener {
                AppManager.getInstance().AppExit(context, false)
            }
            tv_sure.setOnClickListener {
                // agree is set before onSure because onSure may close the dialog. Without that
                // order, the dismiss listener would exit the app.
                agree = true
                onSureClickLstener.onSure()
            }
            val strbuilder = SpannableStringBuilder()
            strbuilder.append(content)
            // indexOf finds the first privacy phrase. The span length of 7 is the phrase's seven
            // characters including both brackets, so a phrase starting at index 40 is linked from
            // 40 to 47.
            val index0 = content.indexOf("《隐私权政策》")
            strbuilder.setSpan(object : ClickableSpan(){

                override fun onClick(widget: View) {
                    context.startActivity(Intent(context, WebViewActivity::class.java)
                        .putExtra("url", MyApplication.getInstance().H5ULR + "configtext?key=us_privacy_agreement")
                        .putExtra("title", context.getString(R.string.a_login_private)))
                }

                //去除下划线
                override fun updateDrawState(ds: TextPaint) {
                    // Calling super first keeps the default link paint, and the next two lines
                    // then change its color and underline.
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.colorPrimary) //点击的字体颜色
                    ds.isUnderlineText = false //不设置下划线
                }
            }, index0, index0 + 7, 0)

            // lastIndexOf picks the second occurrence, so this span covers different text from the
            // first one.
            val index = content.lastIndexOf("《隐私权政策》")
            strbuilder.setSpan(object : ClickableSpan(){

                override fun onClick(widget: View) {
                    context.startActivity(Intent(context, WebViewActivity::class.java)
                        .putExtra("url", MyApplication.getInstance().H5ULR + "configtext?key=us_privacy_agreement")
                        .putExtra("title", context.getString(R.string.a_login_private)))
                }

                //去除下划线
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.colorPrimary) //点击的字体颜色
                    ds.isUnderlineText = false //不设置下划线
                }

            }, index, index + 7, 0)

            // The agreement phrase is six characters long with its brackets, hence index1 + 6.
            // This link opens the user agreement page instead of the privacy page.
            val index1 = content.lastIndexOf("《用户协议》")
            strbuilder.setSpan(object : ClickableSpan(){

                override fun onClick(widget: View) {
                    context.startActivity(Intent(context, WebViewActivity::class.java)
                        .putExtra("url", MyApplication.getInstance().H5ULR + "configtext?key=us_user_agreement")
                        .putExtra("title", context.getString(R.string.a_login_protocol)))
                }

                //去除下划线
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.colorPrimary) //点击的字体颜色
                    ds.isUnderlineText = false //不设置下划线
                }

            }, index1, index1 + 6, 0)
            // LinkMovementMethod lets taps on the ClickableSpans reach their onClick. Without it,
            // the links would only show in color.
            tv_content.movementMethod = LinkMovementMethod.getInstance()
            tv_content.setText(strbuilder, TextView.BufferType.SPANNABLE)

            dialog?.setOnDismissListener {
                if(!agree)
                    AppManager.getInstance().AppExit(context, false)
            }
        }
        dialog!!.show()
    }

    /**
     * Closing through this method still runs the dismiss listener, so the app exits unless agree
     * was already set.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    interface OnSureClickLstener {
        fun onSure()
    }


}
