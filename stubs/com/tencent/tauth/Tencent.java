// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent): no QQ client is reachable, so every share
// or login ends in IUiListener.onError as the SDK reports a missing QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_LOGIN = 11101;
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ", "appId=" + appId));
        }
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        shareToQQ(activity, null, listener);
        return ERROR_QQ_NOT_INSTALLED;
    }

    /** Only results of QQ's own request codes belong to the SDK; any other result is left alone. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_LOGIN) return false;
        if (listener != null) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                listener.onComplete(data.getStringExtra("key_response"));
            } else {
                listener.onCancel();
            }
        }
        return true;
    }
}
