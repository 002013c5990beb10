/*
 * Shared helpers for the app's screens: Umeng page tracking for fragments, number and dp/sp
 * conversion, a keyboard-aware resize of the activity content, a saved-account list kept as JSON
 * in SharedPreferences, a debounced click listener, rights and level-up dialogs, and a login gate.
 * Page tracking pairs umPageStart with umPageEnd through the file-level lastStart. Every
 * clickNoRepeat listener shares lastClickTime. checkLevelPerm reads the rights table through
 * AppDataBase to pick its dialog text. Each @JvmName wrapper repeats an extension as a plain
 * function, and the renamed JVM name keeps it from clashing with the extension, which compiles to
 * the same static signature.
 */
package com.telveria.chainera.ext

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.entity.LoginAccountEntity
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.me.task.TaskActivity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.klog.KLog
import com.telveria.chainera.widget.CustomDialog
import com.umeng.analytics.MobclickAgent

/**
 * Simple class name of the fragment whose start was last reported. While it is non-empty,
 * umPageStart reports nothing until umPageEnd clears it.
 */
private var lastStart = ""
/**
 * Time of the last accepted click in milliseconds, shared by every clickNoRepeat view, so a tap on
 * one view within the interval also blocks a tap on another; 0 means no click yet.
 */
var lastClickTime: Long = 0L

/**
 * The loading animation is shown only on a BaseFragment's first load. A second start before
 * umPageEnd is not reported, so the first recorded name stays.
 */
fun Fragment.umPageStart() {
    if (this is BaseFragment) {

        if (isFirstLoad) {
            view?.findViewById<LottieAnimationView?>(R.id.lav_loading)?.visibility = View.VISIBLE
        }
    }
    if (lastStart.isEmpty()) {
        KLog.d("UMLog", "umPageStart ${this::class.java.simpleName}")
        lastStart = this::class.java.simpleName
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

}

/**
 * Reports the end for this fragment even if another fragment was recorded as started, then clears
 * lastStart so the next start is reported.
 */
fun Fragment.umPageEnd() {
    if (this is BaseFragment) {
        stopPlay()
    }
    KLog.e("UMLog", "umPageEnd ${this::class.java.simpleName}")

    MobclickAgent.onPageEnd(this::class.java.simpleName)
    lastStart = ""
}

@JvmName("umPageStartOf")
fun umPageStart(fragment: Fragment) = fragment.umPageStart()

@JvmName("umPageEndOf")
fun umPageEnd(fragment: Fragment) = fragment.umPageEnd()

fun AppCompatActivity.gotoMain() {
    startActivity(Intent(this, MainActivity::class.java))
}

/**
 * Only values above 10000 are scaled, in units of 万: 25000 gives "2.5万", while 10000 stays
 * "10000". The default locale may print a comma as the decimal separator.
 */
fun Int.num2Unit(): String = if (this > 10000) String.format("%.1f万", this / 10000.0) else toString()

@JvmName("num2UnitOf")
fun num2Unit(num: Int) = num.num2Unit()


/**
 * Uses the system display metrics rather than an app Context. Example: 16f on a density 2.0 screen
 * gives 32f.
 */
fun Float.dp2px() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
)

fun Float.sp2px() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this,
    Resources.getSystem().displayMetrics
)


/**
 * Truncates toward zero: 3 dp on a density 1.5 screen gives 4.5, returned as 4.
 */
fun Int.dp2px() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

@JvmName("dp2pxOfFloat")
fun dp2px(dp: Float) = dp.dp2px()

@JvmName("dp2pxOfInt")
fun dp2px(dp: Int) = dp.dp2px()

/**
 * Scales by the system font scale as well as density before truncating to Int.
 */
fun Int.sp2px() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

/**
 * If the framework has no status_bar_height dimension, the id is 0 and getDimensionPixelSize
 * throws Resources.NotFoundException.
 */
fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

/**
 * Listens to every global layout. The first pass records the full child height, and later passes
 * act only when the visible height changes. It must be called after setContentView, because it
 * reads the first child of android.R.id.content and casts its params to FrameLayout.LayoutParams.
 */
fun AppCompatActivity.webViewAdaptive() {
    var isFirst = true
    var contentHeight = 0
    var usableHeightPrevious = 0
    val content = findViewById<FrameLayout>(android.R.id.content)
    val childView = content.getChildAt(0)

    val params = childView.layoutParams as FrameLayout.LayoutParams
    childView.viewTreeObserver.addOnGlobalLayoutListener {
        if (isFirst) {
            contentHeight = childView.height
            isFirst = false
        }
        val usableHeightNow = childView.computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val rootViewHeight = childView.rootView.height
            //view 不可见高度
            val heightDifference: Int = rootViewHeight - usableHeightNow
            // Example: a 2000 px root with 1200 px visible gives a difference of 800, above 500,
            // so the child becomes 1200 px. With 1950 px visible the difference is 50, and
            // contentHeight is restored.
            if (heightDifference > rootViewHeight / 4) { // 如果高度大于根布局的四分之一，说明可能是键盘显示了
                params.height = rootViewHeight - heightDifference
            } else {
                params.height = contentHeight
            }
            childView.requestLayout()
            // Recording the new height keeps the layout pass triggered by requestLayout from
            // resizing again.
            usableHeightPrevious = usableHeightNow
        }
    }
}

/**
 * Height in pixels of the visible window frame, which shrinks when the keyboard covers part of the
 * window.
 */
private fun View.computeUsableHeight(): Int {
    val r = Rect()
    getWindowVisibleDisplayFrame(r)
    return (r.bottom - r.top)
}

/**
 * Read-modify-write of the stored list. An entry equal to entity by LoginAccountEntity.equals is
 * replaced in place; otherwise entity is appended. The whole list is then written back
 * asynchronously with apply.
 */
fun Context.saveAccountInfo(entity: LoginAccountEntity) {
    var list = getAccountList()
    if (list.isEmpty()) {
        list = arrayListOf()
    }
    if (list.contains(entity)) {
        list[list.indexOf(entity)] = entity
    } else {
        list.add(entity)
    }
    val sp = getSharedPreferences("sp_account_list", 0)
    val evaluations = Gson().toJson(list)
    sp.edit().putString("AccountList", evaluations).apply()
}

/**
 * Returns a new mutable list, empty when nothing is stored or the JSON holds an empty array or
 * null. Malformed JSON makes Gson throw JsonSyntaxException.
 */
fun Context.getAccountList(): ArrayList<LoginAccountEntity> {
    val sp = getSharedPreferences("sp_account_list", 0)
    val jsonStr = sp.getString("AccountList", "")
    if (jsonStr.isNullOrEmpty()) {
        return arrayListOf()
    }
    // The anonymous TypeToken keeps the element type, so Gson builds LoginAccountEntity objects
    // rather than maps.
    val temList = Gson().fromJson<ArrayList<LoginAccountEntity>>(jsonStr,
        object : TypeToken<ArrayList<LoginAccountEntity>>() {}.type
    )
    return if (temList.isNullOrEmpty()) {
        arrayListOf<LoginAccountEntity>()
    } else {
        temList
    }
}


/**
 * Ignored clicks do not move lastClickTime. With the 500 ms default, clicks at t, t+300 and t+600
 * run the action at t and t+600.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (v: View) -> Unit) {
    this.setOnClickListener { view ->
        val currentClickTime = System.currentTimeMillis()
        if (lastClickTime != 0L && (currentClickTime - lastClickTime) < interval) {
            return@setOnClickListener
        }
        lastClickTime = currentClickTime
        action(view)
    }
}

/**
 * Runs haveAction at once if haveRights contains rightsType; a null list always leads to the
 * dialog. A missing row or rightsStatus 0 shows the feature as offline, and confirm only closes
 * the dialog. Otherwise the dialog shows the required level, and confirm opens TaskActivity only
 * when rightsStatus is 1.
 */
fun Context.checkLevelPerm(rightsType: Int, haveRights: ArrayList<Int>?, haveAction: () -> Unit) {
    if (haveRights != null && haveRights.contains(rightsType)) {
        haveAction()
        return
    }
    val cView = View.inflate(this, R.layout.dialog_tip, null)

    val dialog = CustomDialog(this, cView, 32.dp2px())
    // 查询权限配置
    val rightsEntity = AppDataBase.getInstance().userRightsDao().queryRightsByType(rightsType)
    val btnStr: String
    val contentStr: String
    val titleStr: String
    if (rightsEntity == null || rightsEntity.rightsStatus == 0) {
        titleStr = "温馨提示"
        btnStr = "确定"
        contentStr = "${rightsType2Str(rightsType)}功能已下线"

    } else {
        titleStr = "你还未开启${rightsType2Str(rightsType)}权限"
        btnStr = "做任务"
        contentStr = "达到Lv${rightsEntity?.rightsLevel}可开启${rightsType2Str(rightsType)}功能"
    }
    dialog.findViewById<TextView>(R.id.tv_title).text = titleStr
    dialog.findViewById<TextView>(R.id.tv_content).text = contentStr
    dialog.findViewById<TextView>(R.id.tv_sure).text = btnStr
    dialog.findViewById<TextView>(R.id.tv_cancel).text = "关闭"

    dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
        dialog.dismiss()
        if (rightsEntity != null && rightsEntity.rightsStatus == 1) {
            startActivity(Intent(this, TaskActivity::class.java))
        }
    }

    dialog.show()
}

/**
 * iconRes is applied only when iconUrl is null or empty, and iconUrl is loaded only when iconRes
 * is null. With both given, the layout's own image stays. closeAction runs on every dismissal,
 * whatever closes the dialog.
 */
fun Context.showExpUpgradedDialog(
    level: Int,
    levelName: String,
    iconUrl: String? = null,
    iconRes: Int? = null,
    closeAction: (() -> Unit)? = null
) {
    val cView = View.inflate(this, R.layout.dialog_exp_upgraded_tip, null)

    val dialog = CustomDialog(this, cView, 32.dp2px())
    dialog.findViewById<TextView>(R.id.tv_title).text = "LV.$level $levelName"
    if (iconUrl.isNullOrEmpty() && iconRes != null)
        dialog.findViewById<ImageView>(R.id.iv_medalIcon).setImageResource(iconRes)
    if (iconUrl != null && iconRes == null)
        ImageUtil.loadImg(iconUrl, dialog.findViewById<ImageView>(R.id.iv_medalIcon))
    dialog.findViewById<TextView>(R.id.btn_confirm).text = "我知道了"
    dialog.findViewById<TextView>(R.id.btn_confirm).setBackgroundResource(R.drawable.bg_click_publish)

    dialog.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<View>(R.id.iv_close).setOnClickListener {
        dialog.dismiss()
    }
    dialog.setOnDismissListener {
        closeAction?.invoke()
    }

    dialog.show()
}


/**
 * Codes 1 to 5 map to display names; any other code is shown as its number.
 */
private fun rightsType2Str(rightsType: Int): String {
    return when (rightsType) {
        1 -> "等级称号"
        2 -> "问答功能"
        3 -> "勋章"
        4 -> "查看粉丝"
        5 -> "访客记录"
        else -> rightsType.toString()
    }
}


/**
 * Passes the full text after each change. A null Editable arrives as the string "null", and the
 * other two callbacks do nothing.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())

        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i2: Int,
            i3: Int
        ) {

        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i2: Int,
            i3: Int
        ) {

        }
    })
}

/**
 * When logged out, shows a toast and opens LoginActivity with operationTag 1; the action is
 * neither run nor queued.
 */
fun Context.userIsLogin(action: () -> Unit) {
    if (MyApplication.getInstance().isLogin()) {
        action()
    } else {
        UIHelper.showToast("请先登录")
        startActivity(
            Intent(this, LoginActivity::class.java).putExtra("operationTag", 1)
        )
    }
}

@JvmName("userIsLoginOf")
fun userIsLogin(context: Context, action: () -> Unit) = context.userIsLogin(action)
