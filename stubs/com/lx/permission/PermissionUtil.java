// Stand-in for com.lx.permission.PermissionUtil: checks runtime permissions, asks Android for the missing
// ones through PermissionActivity and reports the outcome to the PermissionCallback.
package com.lx.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        RequestBean bean = new RequestBean(permissions, callback);
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            callback.onPermissionGranted();
            return;
        }
        List<String> rational = new ArrayList<>();
        for (String p : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) rational.add(p);
        }
        if (!rational.isEmpty()) {
            callback.shouldShowRational(bean, rational.toArray(new String[0]), true);
        } else {
            PermissionActivity.start(activity, bean);
        }
    }

    /** Asks the system again for what is still missing, e.g. after the explanation dialog. */
    public static void requestAgain(Context context, RequestBean requestBean) {
        if (requestBean == null) return;
        if (missing(context, requestBean.permissions).length == 0) {
            requestBean.callback.onPermissionGranted();
        } else {
            PermissionActivity.start(context, requestBean);
        }
    }

    public static void showDialog(Activity activity, String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    static String[] missing(Context context, String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) out.add(p);
        }
        return out.toArray(new String[0]);
    }
}
