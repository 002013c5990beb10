/*
 * Sets up process-wide state. onCreate stores the instance and a main-thread Handler in statics,
 * registers callbacks that copy created and destroyed activities into AppManager's stack, restores
 * the saved H5 domain, and starts the database and the analytics, network, file and social SDKs.
 * The login helpers read the token and user JSON kept under the "Authorization" and "userInfo"
 * keys of SPUtil, which OkHttpClientManager's interceptor also reads. statusMsg and the path
 * helpers serve network and file callers.
 */
package com.telveria.chainera.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ando.file.core.FileOperator;

import com.google.gson.JsonParseException;
import com.telveria.chainera.R;
import com.telveria.chainera.base.MessageWrap;
import com.telveria.chainera.entity.UserInfoEntity;
import com.telveria.chainera.entity.db.AppDataBase;
import com.telveria.chainera.util.GsonUtil;
import com.telveria.chainera.util.SPUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.welnorel.netstatus.DLNetManager;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

public class MyApplication extends Application {
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * -1 or 0 until StartActivity has run (BaseActivity sends every screen there), 1 afterwards.
     */
    public static int APP_STATE = -1;

    /**
     * Set in onCreate; getInstance and getContext return null until the application has been
     * created.
     */
    private static MyApplication instance;
    private static Handler mainHandler;

    /** H5 domain; AppConfigPresenter refreshes it from the server. */
    public String H5ULR = "";
    public IWXAPI wxApi;
    private Tencent mTencent;
    /** The player that last changed state, for full-screen back handling. */
    public VideoView currentVideoView;
    public boolean isVideoPlayerFullScreen;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // Registered before any activity starts, so AppManager's stack holds every screen from the
        // first one on.
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        // This is an empty string until a domain has been saved under "h5_url".
        H5ULR = SPUtil.getInstance().get("h5_url", "");
        AppDataBase.Companion.getInstance();
        // Umeng collects nothing until UMConfigure.init, which waits for the privacy agreement.
        UMConfigure.preInit(this, UMENG_APP_KEY, "Normal");
        DLNetManager.getInstance(this);
        // FileDownloadActivity opens downloads through ando's FileUri/FileOpener, which need this context.
        FileOperator.INSTANCE.init(this, false);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // The third argument of createWXAPI enables its signature check; the app id is then
        // registered with the WeChat client.
        wxApi.registerApp(WX_APP_ID);
        mTencent = Tencent.createInstance(QQ_APP_ID, this);
    }

    public Tencent getmTencent() {
        return mTencent;
    }

    public boolean isLogin() {
        // Any non-empty saved token counts as logged in; the token's validity is not checked here.
        return !TextUtils.isEmpty(SPUtil.getInstance().get("Authorization", ""));
    }

    /**
     * The user saved as JSON under "userInfo", or null.
     */
    public UserInfoEntity getUserInfo() {
        String json = SPUtil.getInstance().get("userInfo", "");
        // An empty or missing value gives null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.GsonToBean(json, UserInfoEntity.class);
    }

    public void clearUserInfo() {
        SPUtil.getInstance().unset("Authorization");
        SPUtil.getInstance().unset("userInfo");
        // Once the token is gone, the API client stops sending Authorization. TAG_VISITOR_LOGIN is
        // the same event AppManager.closeLogin posts, so open screens refresh their login state
        // after both login and logout.
        EventBus.getDefault().post(new MessageWrap(MessageWrap.TAG_VISITOR_LOGIN, new HashMap<>()));
    }

    /**
     * The user message for a failed OkHttpClientManager call (code: HTTP status, 0 for none).
     */
    public String statusMsg(Exception e, int code) {
        // The exception type is checked before the code. A timeout (SocketTimeoutException is an
        // InterruptedIOException) gives the time-out message, and an empty body on HTTP 200 gives
        // data_wrong. A 500 from deliverResult's "HTTP 500" IOException reaches the code check and
        // gives net_wrong.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return getString(R.string.net_connect_wrong);
        } else if (e instanceof InterruptedIOException) {
            return getString(R.string.net_connect_over_time);
        } else if (e instanceof JsonParseException) {
            return getString(R.string.data_wrong);
        } else if (code >= 400) {
            return getString(R.string.net_wrong);
        }
        // Reached by any other failure whose code is below 400, including code 0 for other IO
        // errors.
        return getString(R.string.request_fail);
    }

    /** Ends with "/". */
    public String getTempFilePath() {
        return dirPath("temp");
    }

    /** Ends with "/". */
    public String getDownloadPath() {
        return dirPath(Environment.DIRECTORY_DOWNLOADS);
    }

    private String dirPath(String name) {
        File dir = getExternalFilesDir(name);
        // getExternalFilesDir returns null when shared storage is unavailable; the folder is then
        // made under internal storage, e.g. files/temp/.
        if (dir == null) {
            dir = new File(getFilesDir(), name);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Only creation and destruction matter to AppManager; the other callbacks are left empty.
     */
    private static class ActivityStackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getInstance().removeActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
