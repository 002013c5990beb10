/*
 * Base for the app's screens. onCreate sends the user back to StartActivity when the app-wide
 * state is -1 or 0, then styles the system bars, builds the loading dialog, asks the subclass for
 * its presenter and runs init() and initView(). A main-thread handler carries two delayed messages
 * shared by the network observer and the loading calls. It also hides the soft keyboard on taps
 * outside the focused EditText, tints a full-screen overlay for the eye filter, reports pages to
 * MobclickAgent, and passes activity results to reTry() and the Tencent SDK.
 */
package com.telveria.chainera.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnorel.netstatus.DLNetManager;
import com.gyf.immersionbar.ImmersionBar;
import com.telveria.chainera.R;
import com.telveria.chainera.app.AppManager;
import com.telveria.chainera.app.MyApplication;
import com.telveria.chainera.mvp.main.MainActivity;
import com.telveria.chainera.mvp.main.StartActivity;
import com.telveria.chainera.util.LogUtil;
import com.telveria.chainera.util.NetWorkUtil;
import com.telveria.chainera.util.SPUtil;
import com.telveria.chainera.util.UIHelper;
import com.telveria.chainera.util.klog.KLog;
import com.telveria.chainera.widget.LoadingView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 围绕MVP架构，增加网络监测，通用loading框显示功能，初始化函数封装
 * @param <P>
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {
    /**
     * Request code for the login screen; onActivityResult reruns reTry() only when this code comes
     * back with result code 200.
     */
    protected static final int CODE_RELOGIN = 272;
    protected LoadingView loadingView;
    protected boolean isFirstLoad = true;// 是否第一次打开
    protected P mPresenter;
    /**
     * When false, neither the network observer nor the delayed recheck ever calls netChange.
     */
    protected boolean checkNetStatus = true;
    protected int page = 1;
    protected boolean aotuKeyboard = false;
    /**
     * Read by ImmersionBar in onCreate before init() runs, so a subclass must set it in a field
     * initializer or constructor for it to take effect.
     */
    protected boolean fitsSystemWindows =true;
    /**
     * what 0 is the delayed no-network check: it calls netChange(false) only if the network is
     * still absent, checkNetStatus is on and no available event has set isNetEnable back to true
     * meanwhile. what 1 is the delayed dialog show, skipped if cancelLoading cleared showLoading
     * before it fired.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                //判断网络，无网络时通知网络变化
                if ((!hasNet()) && checkNetStatus && !isNetEnable) {
                    netChange(false);
                }
            }else if(msg.what == 1){
                if(showLoading){
                    loadingView.show();
                }
            }
        }
    };

    /**
     * Set by the network observer: false after a NONE or NET_UNKNOWN event with no network, true
     * after any other event.
     */
    protected boolean isNetEnable = true;

    /**
     * Milliseconds showLoading() waits before the dialog appears; a request that finishes sooner
     * and calls cancelLoading never shows it, e.g. a reply after 500 ms.
     */
    protected int loadingDelay = 800;
    public boolean showLoading = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An APP_STATE of -1 or 0 restarts the flow at StartActivity with CLEAR_TOP and finishes
        // this screen.
        if(MyApplication.APP_STATE == -1 || MyApplication.APP_STATE == 0){
            KLog.INSTANCE.i("restart ChainEra");
            Intent intent = new Intent(this,StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        }
        // Transparent status and navigation bars with dark navigation icons; status-bar text
        // darkness comes from setStatusBarDark().
        ImmersionBar.with(this).navigationBarColor(R.color.c_transparent).navigationBarDarkIcon(true).fullScreen(false).statusBarColor(R.color.c_transparent).statusBarDarkFont(setStatusBarDark()).fitsSystemWindows(fitsSystemWindows).init();
        titleHeight = UIHelper.dip2px(this, 48);
        loadingView = new LoadingView(this);
        loadingView.setCancelable(true);
        // The presenter exists before init() and initView() run, so both may use mPresenter.
        mPresenter = createPresenter();
        init();

        initView();
        // Runs after initView(), so the overlay is appended last to android.R.id.content and draws
        // above children added before it.
        initProtectEye();

        //监听网络状态
        DLNetManager.getInstance(MyApplication.getInstance()).getNetTypeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String type) {
                LogUtil.showLog("----DLNetManager：" + type);
                // Treated as offline only when the event type says so and NetWorkUtil agrees. The
                // first event checks at once (delay 0); later ones wait 3000 ms, so a drop that
                // recovers within that time sets isNetEnable back to true and the handler skips
                // netChange(false).
                if ((type.equals("NONE") || type.equals("NET_UNKNOWN")) && !hasNet()) {
                    isNetEnable = false;
                    handler.sendEmptyMessageDelayed(0,isFirstLoad?0:3000);
                } else {
                    //有网络
                    isNetEnable = true;
                    if(checkNetStatus) {
                        netChange(true);
                    }
                }
                // Cleared after the first event so later outages use the 3000 ms delay.
                isFirstLoad = false;
            }
        });

        //软键盘弹出时调整内容区域底部留白，放在setContentView之后调用
        if (aotuKeyboard) {
            // Reached only if aotuKeyboard was set by the time init() and initView() returned; the
            // listener then adjusts the bottom padding of android.R.id.content on every global
            // layout.
            final View decorView = getWindow().getDecorView();
            final View contentView = findViewById(android.R.id.content);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
        }

        addDebugTip();
    }

    private void addDebugTip() {
        // The label appears only when the release_server preference is false; it counts as true
        // when unset.
        if(!SPUtil.getInstance().get("release_server",true)){
            TextView tvDebug = new TextView(BaseActivity.this);
            tvDebug.setText("DevServer");
            tvDebug.setTextColor(getResources().getColor(R.color.c_news_tag2));
            tvDebug.setTextSize(10);
            tvDebug.setHeight(UIHelper.getStatusBarHeight(this));
            tvDebug.setGravity(Gravity.CENTER_VERTICAL);
            ((ViewGroup)getWindow().getDecorView()).addView(tvDebug);
            // The params are read back after addView because the decor view assigns them; the
            // label is then given the status-bar height and an 80 dp left margin so it sits in the
            // status-bar strip.
            FrameLayout.LayoutParams tvDebugLp = (FrameLayout.LayoutParams) tvDebug.getLayoutParams();
            tvDebugLp.leftMargin = UIHelper.dp2px(80);
            tvDebugLp.height = UIHelper.getStatusBarHeight(this);
            tvDebug.setLayoutParams(tvDebugLp);
        }
    }


    /**
     * Hook for subclasses; the base only logs. It gets true on any available-network event and
     * false from the delayed check.
     */
    protected void netChange(boolean isAvailable){
        LogUtil.showLog("----网络变化："+isAvailable);
    }

    /**
     * Each call queues another what-1 message; any of them that fires while showLoading is true
     * shows the dialog.
     */
    public void showLoading(){
        showLoading = true;
        handler.sendEmptyMessageDelayed(1,loadingDelay);
    }
    public void showLoading(int delay){
        showLoading = true;
        handler.sendEmptyMessageDelayed(1,delay);
    }

    /**
     * Clearing the flag first makes a still-pending what-1 message do nothing; a dialog already on
     * screen is closed.
     */
    public void cancelLoading(){
        showLoading = false;
        if (loadingView.isShowing()) {
            loadingView.cancel();
        }
    }

    /**
     * 48 dp converted to pixels in onCreate.
     */
    protected int titleHeight;

    /**
     * Override to return false for light status-bar text; read once in onCreate.
     */
    protected boolean setStatusBarDark(){return true;}

    private FrameLayout view;
    /**
     * Adds a transparent FrameLayout filling the content view, with flags that keep it from taking
     * focus or touches; openEye and closeEye only recolour it.
     */
    private void initProtectEye() {
        //给页面添加一个透明的浮层，用作覆盖layout显示
        //是系统页面的root
        ViewGroup root = ((ViewGroup) this.findViewById(android.R.id.content));
        view = new FrameLayout(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //不能响应事件
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //透明
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        root.addView(view,params);
    }

    /**
     * 开启护眼
     */
    public void openEye() {
        // Strength 30 gives p = 30/80 = 0.375 and so argb(67, 128, 116, 37), a semi-transparent
        // warm tint.
        view.setBackgroundColor(getFilterColor(30));
    }

    public void closeEye() {
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Clamps progress to 10..80, then p = progress/80 scales alpha from 0 to 180 while red goes
     * 200 to 10, green 180 to 10 and blue 60 to 0; at 80 the result is argb(180, 10, 10, 0), and
     * any value below 10 gives the same colour as 10.
     */
    public int getFilterColor(int progress) {
        if (progress < 10) {
            progress = 10;
        }
        if (progress > 80) {
            progress = 80;
        }
        //int译码，argb 高位（暖色） a-0-180  r-200-10  g  180-10  b--60-0
        float p = ((float) (progress)) / 80;
        return Color.argb((int) (180 * p), (int) (200 - 190 * p), (int) (180 - 170 * p), (int) (60 - 60 * p));
    }

    public void setRefreshColor(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener, int top) {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // top is in dp; 0 leaves the library's default progress offset.
        if (top != 0) {// 如果有标题栏，top距离不同，这里将top转换成px
            swipeRefreshLayout.setProgressViewOffset(false, 0, UIHelper.dip2px(this, top));
        }
    }
    @Override
    public void onError(String msg) {
        // Default only logs; subclasses override to show the message.
        Log.i("BaseActivity",msg);
    }



    /**
     * 设置statusBar 黑色字体
     */
    private void setStatusBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 16) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //5.0 全透明实现
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        //状态栏黑色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Last negative gap seen by the keyboard listener. Bottom padding becomes the gap minus this
     * value, e.g. with -20 stored and a later gap of 700 the padding is 720.
     */
    int defaultHeight = 0;

    /**
     * 键盘布局调整
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {

        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 应用可以显示的区域。此处包括应用占用的区域，以及ActionBar和状态栏，但不含设备底部的虚拟按键。
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // 一般情况下，他的Top值为0，bottom就是当前应用可用屏幕的高度，right-left就是宽度。
                int bottom = r.bottom;

                DisplayMetrics dm = decorView.getContext().getResources().getDisplayMetrics();
                // dm.heightPixels实际屏幕的高度，包括设备底部的虚拟按键。两者相减，就是插入布局的底部的高度。
                int navigationBarHeight = dm.heightPixels - bottom;

                if (navigationBarHeight < 0) {
                    defaultHeight = navigationBarHeight;
                }
                //虚拟键盘弹起来的时候，减去预先给虚拟按键分配的区域
                if (navigationBarHeight != 0) {
                    // Skipping setPadding when the padding already equals the gap avoids another
                    // layout pass that would call this listener again.
                    if (contentView.getPaddingBottom() != navigationBarHeight) {
                        contentView.setPadding(0, 0, 0, navigationBarHeight - defaultHeight);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }
    /**
     * True only when the focused view is an EditText and the touch lies outside its on-window
     * bounds. A null focus or any other view gives false, and so does a tap inside the field.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // 保留点击EditText的事件
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token does nothing; otherwise the keyboard is hidden and then the no-argument hook
     * runs.
     */
    protected void hideKeyboard(IBinder token) {

        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                hideKeyboard();
            }
        }
    }

    /**
     * 在这里隐藏键盘
     */
    protected void hideKeyboard() {

    }

    /**
     * 监听键盘，点击空白处需要隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event of a gesture is checked, and the event is always passed on, so the
        // tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 初始化操作
     */
    protected void init(){

    }

    @Override
    protected void onDestroy() {
        // Clearing the handler queue drops any pending dialog show or network recheck so neither
        // runs after destroy; the presenter is detached and the activity is removed from
        // AppManager.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.cancel();
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 创建presenter
     *
     * @return
     */
    protected abstract P createPresenter();

    /**
     * 重试上一次的请求
     */
    protected abstract void reTry();
    /**
     * 初始化view
     */
    protected abstract void initView();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 网络是否可用
     *
     * @return
     */
    protected boolean hasNet() {
        // Finding no network also cancels loading, which stops a pending show as well as a visible
        // dialog.
        boolean network = NetWorkUtil.hasNetwork();
        if (!network) {
            cancelLoading();
        }
        return network;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MainActivity is left out of page tracking; the session call below runs for every screen.
        if(!(this instanceof MainActivity)) {
            //友盟统计
            MobclickAgent.onPageStart(getClass().getSimpleName());   // 页面开始 （可选）
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: a page end for every class but MainActivity, then the session pause.
        if(!(this instanceof MainActivity)) {
            //友盟统计
            MobclickAgent.onPageEnd(getClass().getSimpleName());                                    // （可选）
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_RELOGIN && resultCode == 200) {// 从登录界面返回，也需要重试上一次的请求
            reTry();
        }
        // Every result, whatever its request code, is also handed to the Tencent SDK; the listener
        // callbacks do nothing.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                //分享成功回调
            }

            @Override
            public void onError(UiError uiError) {
                //分享失败回调
            }

            @Override
            public void onCancel() {
                //分享取消回调
            }

            @Override
            public void onWarning(int i) {
                //分享警告回调
            }
        });
    }
}
