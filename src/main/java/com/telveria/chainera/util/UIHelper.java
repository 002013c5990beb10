/*
 * Static helpers for UI work that reach the application Context and the main-thread Handler
 * through MyApplication. They cover toasts shown through one shared Toast, dp, sp and px
 * conversion, screen and status bar sizes, copying to the clipboard with a short vibration, and
 * launching another app. They also filter text, show and hide the soft keyboard and set the
 * padding of a message count badge.
 */
package com.telveria.chainera.util;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telveria.chainera.app.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIHelper {
    /**
     * One Toast is created lazily and reused, so a new message replaces the text of the toast on
     * screen instead of queueing another. Its duration is fixed by the call that first creates it.
     */
    public static Toast mToast;
    public static void showToast(int layoutId) {
        showToast(getString(layoutId));
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Empty messages are ignored. This touches the Toast directly, so call it on the main thread;
     * showToastSafely posts the same steps to the main handler for callers on other threads.
     */
    public static void showToast(String msg, int length) {
        if (msg.isEmpty()){
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), "", length);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public static void showToastSafely(final String msg) {
        if (msg.isEmpty()){
            return;
        }
        getMainThreadHandler().post(() -> {
            if (mToast == null) {
                mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
            }
            mToast.setText(msg);
            mToast.show();
        });
    }

    public static String getString(int id) {
        return getResource().getString(id);
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static Handler getMainThreadHandler() {
        return MyApplication.getMainHandler();
    }

    /**
     * Scales by display density and adds 0.5 to round to nearest: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28px. The density comes from getContext(), not from the context argument.
     */
    public static int dip2px(Context context, float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Uses the system display metrics and truncates: 10dp at density 2.75 gives 27.5, returned as
     * 27, one less than dip2px.
     */
    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * Same rounding as dip2px, but with scaledDensity, which includes the user's font scale.
     */
    public static int sp2px(Context context, float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Reverses dip2px using the passed context: 28px at density 2.75 gives about 10.18, plus 0.5
     * is 10.68, which truncates to 10.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getHight(Context context) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();

    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();

    }

    /**
     * 状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name and converts it to whole
        // pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static void copy(Activity mContext, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Vibrates for 80 ms as feedback, then puts the text on the clipboard as plain text with
        // an empty label.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(80);
        ClipData mClipData = ClipData.newPlainText("", text);
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(mClipData);
    }

    public static void go3rdApp(Activity context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // This is null when the package is not installed or has no launcher activity, and nothing
        // is launched then.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }

        // A fresh MAIN/LAUNCHER intent targets only the component of the launch intent, and
        // FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resolveIntent.setComponent(intent.getComponent());
        context.startActivity(resolveIntent);
    }

    /**
     * 过滤掉字母、数字和汉字以外的字符
     *
     * @param string
     * @return
     */
    public static String stringFilter(String string) {
        // Removes every character that is not an ASCII letter, an ASCII digit or in the range
        // U+4E00 to U+9FA5. For example, "a-b 中1!" becomes "ab中1".
        String regEx = "[^a-zA-Z0-9\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(string);
        return m.replaceAll("").trim();
    }

    public static void showKeyboard(EditText edit) {
        InputMethodManager imm = (InputMethodManager) edit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard with no extra options.
        imm.showSoftInput(edit, 0);
    }

    public static void hideKeyboard(EditText edit) {
        InputMethodManager imm = (InputMethodManager) edit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * A count above 10 gets 3dp of horizontal and 1dp of vertical padding, and 10 or fewer clears
     * all padding. For example, 11 gets padding and 10 does not.
     */
    public static void setMsgNumPadding(TextView tvMsgCount, int msgCount) {
        if (msgCount > 10) {
            tvMsgCount.setPadding(dip2px(getContext(), 3), dip2px(getContext(), 1), dip2px(getContext(), 3), dip2px(getContext(), 1));
        } else {
            tvMsgCount.setPadding(0, 0, 0, 0);
        }
    }
}
