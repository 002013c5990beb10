/*
 * Rx observer for API calls whose items are RestResponse objects: a code of 200 goes to onSuccess,
 * any other code to onError(String) with the server message. Errors from the stream, from the cast
 * or from onSuccess are turned into a localized message in onError(Throwable). Codes 10100, 10088
 * and 20108, in a response or an AppException, clear the stored user and ask AppManager to open
 * login, calling onTokenExpired only if it reports that it did.
 */
package com.telveria.chainera.base;

import com.google.gson.JsonParseException;
import com.telveria.chainera.R;
import com.telveria.chainera.api.AppException;
import com.telveria.chainera.api.RestResponse;
import com.telveria.chainera.app.AppManager;
import com.telveria.chainera.app.MyApplication;
import com.telveria.chainera.util.LogUtil;
import com.telveria.chainera.util.UIHelper;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        try {
            // A T that is not a RestResponse throws here and ends in onError(Throwable) as the
            // generic request failure.
            RestResponse response = (RestResponse) t;
            // For a non-200 code onError(String) always fires first. Codes 10100, 10088 and 20108
            // then also clear the user and open login, with onTokenExpired once per login screen.
            if (response.code == 200) {
                onSuccess(t);
            } else {
                onError(response.message);
                if(response.code == 10100||response.code == 10088||response.code == 20108){
                    //token 过期状态
                    MyApplication.getInstance().clearUserInfo();
                    if (AppManager.getInstance().goLoginActivity()) onTokenExpired(response.message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown by onSuccess go through the same mapping as stream errors.
            onError(e);
        }
    }

    /**
     * 请求成功
     *
     * @param t 返回的结果
     */
    public abstract void onSuccess(T t);

    /**
     * 调用结束
     */
    @Override
    public void onComplete() {

    }


    @Override
    public void onError(Throwable e) {
        LogUtil.showLog("异常信息：" + e.getMessage());
        if (e instanceof HttpException) {
            onError(MyApplication.getInstance().getString(R.string.net_wrong));
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onError(MyApplication.getInstance().getString(R.string.net_connect_wrong));
        } else if (e instanceof InterruptedIOException) {
            // InterruptedIOException also covers SocketTimeoutException, so timeouts land here.
            onError(MyApplication.getInstance().getString(R.string.net_connect_over_time));
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof NumberFormatException) {
            onError(MyApplication.getInstance().getString(R.string.data_wrong));
        } else if (e instanceof AppException) {
            AppException error = (AppException) e;
            // For these codes onError(String) is not called, unlike the non-200 path in onNext;
            // the subclass hears only onTokenExpired, and only when the login screen was opened.
            if (error.getErrCode() == 10100 || error.getErrCode() == 10088 || error.getErrCode() == 20108) {
                MyApplication.getInstance().clearUserInfo();
                if (AppManager.getInstance().goLoginActivity()) onTokenExpired(error.getErrorMsg());
            } else {
                onError(error.getErrorMsg());
            }
        } else {
            onError(MyApplication.getInstance().getString(R.string.request_fail));
        }
    }

    public abstract void onError(String msg);

    /**
     * Default shows the message as a toast; override to react differently.
     */
    public void onTokenExpired(String msg) {
        UIHelper.showToast(msg);
    }

}
