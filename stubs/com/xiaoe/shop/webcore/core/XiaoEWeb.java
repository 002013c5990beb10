// Stand-in for the XiaoE shop SDK (com.xiaoe.shop.webcore.core.XiaoEWeb): hosts the shop page in a system
// WebView inside the given parent, puts the shop token into its cookies and reports page events
// (title, share data, calls from the page's "XiaoEBridge.postMessage(type, data)") to the JsBridgeListener.
package com.xiaoe.shop.webcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse;

import org.json.JSONTokener;

public class XiaoEWeb {
    private static final String SHARE_JS = "(function(){var d=document.querySelector('meta[name=description]');"
            + "var i=document.querySelector('meta[property=\"og:image\"]')||document.querySelector('img');"
            + "return JSON.stringify({share_title:document.title,share_content:d?d.content:'',"
            + "share_image:i?(i.content||i.src):'',share_link:location.href});})()";

    private final FrameLayout frame;
    private final WebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private JsBridgeListener listener;
    private String requestedUrl;

    public static WebBuilder with(Activity activity) {
        return new WebBuilder(activity);
    }

    /** Logging out of the app also ends the shop session kept in the WebView cookies. */
    public static void userLogout(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    private XiaoEWeb(WebBuilder b) {
        frame = new FrameLayout(b.activity);
        frame.setTag(XiaoEWeb.class);
        webView = new WebView(b.activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(this, "XiaoEBridge");
        webView.setWebViewClient(new WebViewClient());
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar indicator = b.indicator ? new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal) : null;
        if (indicator != null) {
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            int height = (int) (2 * b.activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator == null) return;
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                dispatch(4, title);
            }
        });
        // A new shop page replaces the one this parent held before.
        for (int i = b.parent.getChildCount() - 1; i >= 0; i--) {
            View old = b.parent.getChildAt(i);
            if (old.getTag() == XiaoEWeb.class) {
                b.parent.removeViewAt(i);
                ((WebView) ((ViewGroup) old).getChildAt(0)).destroy();
            }
        }
        b.parent.addView(frame, b.layoutParams);
    }

    public XiaoEWeb loadUrl(String url) {
        requestedUrl = url;
        webView.loadUrl(url);
        return this;
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void setJsBridgeListener(JsBridgeListener listener) {
        this.listener = listener;
    }

    /** Called by the page script. */
    @JavascriptInterface
    public void postMessage(int type, String data) {
        main.post(() -> dispatch(type, data));
    }

    private void dispatch(int type, String data) {
        if (listener != null) listener.onJsInteract(type, new JsCallbackResponse(data));
    }

    /** Collects the page's share data and hands it on as a share event. */
    public void share() {
        webView.evaluateJavascript(SHARE_JS, value -> {
            if (value == null || "null".equals(value)) return;
            try {
                Object json = new JSONTokener(value).nextValue();
                if (json instanceof String) dispatch(1, (String) json);
            } catch (Exception ignored) {
                // no share data on this page
            }
        });
    }

    /** Puts the shop login token into the page's cookies and reloads the page with it. */
    public void sync(XEToken token) {
        String url = webView.getUrl() != null ? webView.getUrl() : requestedUrl;
        if (url == null || token == null) return;
        Uri uri = Uri.parse(url);
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setCookie(uri.getScheme() + "://" + uri.getHost(), token.tokenKey + "=" + token.tokenValue + "; path=/");
        cookies.flush();
        webView.reload();
    }

    public boolean handlerBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && handlerBack();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) parent.removeView(frame);
        webView.destroy();
    }

    public static class WebBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int indicatorColor = Color.parseColor("#3F51B5");

        WebBuilder(Activity activity) {
            this.activity = activity;
        }

        public WebBuilder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** Shows the loading indicator on top of the page. */
        public WebBuilder useDefaultUI() {
            indicator = true;
            return this;
        }

        public WebBuilder useDefaultTopIndicator(int color) {
            indicator = true;
            indicatorColor = color;
            return this;
        }

        public XiaoEWeb buildWeb() {
            return new XiaoEWeb(this);
        }
    }
}
