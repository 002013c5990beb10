package com.telveria.chainera.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.telveria.chainera.base.MessageWrap;
import com.telveria.chainera.mvp.login.LoginActivity;
import com.telveria.chainera.mvp.login.VerifiCodeActivity;
import com.telveria.chainera.mvp.login.like.LikePlateActivity;
import com.telveria.chainera.mvp.main.MainActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The stack of open activities (filled by MyApplication's lifecycle callbacks) and app-level
 * navigation.
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();
    /** The screen (or the app) that started a login screen which has not shown yet. */
    private Context loginFrom;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    void addActivity(Activity activity) {
        activityStack.add(activity);
        loginFrom = null;
    }

    void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    /**
     * Closes a screen that may have been opened from a push or a link: when it is the only one
     * open, the main screen opens in its place.
     */
    public void pushFinishActivity(Activity activity) {
        if (activityStack.size() <= 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        finishActivity(activity);
    }

    /**
     * Closes the login screens (phone, code, favourite plates) once a login succeeded, and tells the
     * open screens that the login state changed.
     */
    public void closeLogin() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity instanceof LoginActivity || activity instanceof VerifiCodeActivity
                    || activity instanceof LikePlateActivity) {
                finishActivity(activity);
            }
        }
        EventBus.getDefault().post(new MessageWrap(MessageWrap.TAG_VISITOR_LOGIN, new HashMap<>()));
    }

    /**
     * Opens the login screen after a session ended; answers false when one is open or on its way
     * (the other answers of the same expiry come in before it shows).
     */
    public boolean goLoginActivity() {
        Activity top = activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        Context context = top != null ? top : MyApplication.getInstance();
        if (top instanceof LoginActivity || context == loginFrom) {
            return false;
        }
        loginFrom = context;
        Intent intent = new Intent(context, LoginActivity.class).putExtra("operationTag", 1);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens the app's settings page so the rejected permissions can be granted there.
     */
    public void goPermissionSetting(Activity activity, String[] permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Finishes every screen; unless isBackground, the process ends too.
     */
    public void AppExit(Context context, Boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            Process.killProcess(Process.myPid());
        }
    }

    public void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.telveria.chainera.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public String getVerisonName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVerisonCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted versions part by part as numbers: 1 when version1 is newer, -1 when older,
     * 0 when equal ("1.10" > "1.9", "1.0" == "1").
     */
    public int compareVersion(String version1, String version2) {
        String[] a = version1.split("\\.");
        String[] b = version2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isWxInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, MyApplication.WX_APP_ID).isWXAppInstalled();
    }
}
