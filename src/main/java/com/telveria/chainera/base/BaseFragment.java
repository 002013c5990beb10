/*
 * Base fragment that builds its loading dialog and watches the network type the same way as
 * BaseActivity, with a main-thread handler whose what 0 rechecks a lost connection and whose what
 * 1 shows the dialog after a delay. On the first onResume it runs initData() and posts
 * lazyLoadData() 500 ms later on its view. Subclasses get netChange callbacks, override onError
 * and call showLoading or cancelLoading, and hiding the fragment closes the dialog.
 */
package com.telveria.chainera.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.welnorel.netstatus.DLNetManager;
import com.telveria.chainera.app.MyApplication;
import com.telveria.chainera.util.LogUtil;
import com.telveria.chainera.util.NetWorkUtil;
import com.telveria.chainera.util.UIHelper;
import com.telveria.chainera.widget.LoadingView;

/**
 * desc  描述 围绕mvp架构使用
 */
public abstract class BaseFragment extends Fragment implements IBaseView {
    protected Context mContext;
    public boolean isFirstLoad = true;// 是否第一次加载数据
    protected boolean checkNetStatus = true;
    protected int page = 1;
    /**
     * Set from outside through setPagerFragmentVisible; the base class only stores it.
     */
    protected boolean pagerFragmentVisible = false;

    public void setPagerFragmentVisible(boolean pagerFragmentVisible) {
        this.pagerFragmentVisible = pagerFragmentVisible;
    }

    protected LoadingView loadingView;
    /**
     * Same two messages as in BaseActivity: what 0 calls netChange(false) only if the network is
     * still down and no later event restored isNetEnable; what 1 shows the dialog only while
     * showLoading is true.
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

    protected boolean isNetEnable = true;
    protected int loadingDelay = 800;
    public boolean showLoading = true;

    /**
     * A call while showLoading is true returns at once, so a show is queued only after
     * cancelLoading has cleared the flag.
     */
    public void showLoading(int delay){
        if(showLoading){
            return;
        }
        showLoading = true;
        handler.sendEmptyMessageDelayed(1,delay);
    }

    public void showLoading(){
        if(showLoading){
            return;
        }
        showLoading = true;
        handler.sendEmptyMessageDelayed(1,loadingDelay);
    }

    public void cancelLoading(){
        showLoading = false;
        // The null check covers calls made before onCreate built the dialog.
        if (loadingView!=null && loadingView.isShowing()) {
            loadingView.cancel();
        }
    }

    protected void netChange(boolean isAvailable){
        LogUtil.showLog("----网络变化："+isAvailable);
    }

    protected int titleHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        loadingView = new LoadingView(getActivity());
        titleHeight = UIHelper.dip2px(mContext, 48);

        //监听网络状态
        DLNetManager.getInstance(MyApplication.getInstance()).getNetTypeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String type) {
                LogUtil.showLog("----frag DLNetManager：" + type);
                // isFirstLoad is cleared in onResume, not here, so events before the first resume
                // recheck with no delay and later ones wait 3000 ms.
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
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per instance: initData() at once and lazyLoadData() 500 ms later if the view
        // exists; without a view the lazy load is skipped, yet isFirstLoad is still cleared.
        if (isFirstLoad) {
            initData();
            View view = getView();
            if (view != null) {
                view.postDelayed(this::lazyLoadData,500);
            }
            isFirstLoad = false;
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding closes a visible dialog and drops a pending one, but leaves showLoading as it is.
        if (hidden) {
            //不在最前端界面显示
            handler.removeMessages(1);
            if(loadingView != null && loadingView.isShowing()){
                loadingView.cancel();
            }
        }
    }

    public void stopPlay(){

    }

    protected void retry(){

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending dialog shows and network rechecks so they cannot fire after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化数据，可手动调用
     */
    protected abstract void initData();

    protected void lazyLoadData() {

    }

    /**
     * 网络是否可用
     *
     * @return
     */
    public boolean hasNet() {
        // Unlike BaseActivity, this only queries NetWorkUtil and leaves the loading dialog alone.
        return NetWorkUtil.hasNetwork();
    }
}
