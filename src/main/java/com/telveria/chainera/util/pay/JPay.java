package com.telveria.chainera.util.pay;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order to the payment app. Only the payment app's own result may report success; this
 * class never does.
 */
public class JPay {
    private static final int WX_NOT_INSTALLED = 1;
    private static final int WX_PAY_PARAMETERS_ERROR = 2;
    private static final int WX_PAY_SEND_ERROR = 3;
    private static final int ALI_PAY_UNAVAILABLE = 4;

    private final Activity activity;

    private JPay(Activity activity) {
        this.activity = activity;
    }

    public static JPay getIntance(Activity activity) {
        return new JPay(activity);
    }

    /**
     * The Alipay SDK is not part of this build, so an Alipay order cannot be paid.
     */
    public void toAliPay(String orderInfo, OnPayListener listener) {
        listener.onPayError(ALI_PAY_UNAVAILABLE, "暂不支持支付宝支付");
    }

    /**
     * payJson holds appId, partnerId, prepayId, packageStr, nonceStr, timeStamp and sign.
     */
    public void toWxPay(String payJson, OnPayListener listener) {
        PayReq req = new PayReq();
        try {
            JsonObject json = JsonParser.parseString(payJson).getAsJsonObject();
            req.appId = json.get("appId").getAsString();
            req.partnerId = json.get("partnerId").getAsString();
            req.prepayId = json.get("prepayId").getAsString();
            req.packageValue = json.get("packageStr").getAsString();
            req.nonceStr = json.get("nonceStr").getAsString();
            req.timeStamp = json.get("timeStamp").getAsString();
            req.sign = json.get("sign").getAsString();
        } catch (Exception e) {
            listener.onPayError(WX_PAY_PARAMETERS_ERROR, "支付参数错误");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        if (!api.isWXAppInstalled()) {
            listener.onPayError(WX_NOT_INSTALLED, "未安装微信");
            return;
        }
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            listener.onPayError(WX_PAY_SEND_ERROR, "微信支付调起失败");
        }
    }

    public interface OnPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }
}
