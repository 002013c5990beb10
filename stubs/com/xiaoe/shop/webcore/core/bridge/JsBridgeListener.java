// Stand-in for the XiaoE shop SDK (com.xiaoe.shop.webcore.core.bridge.JsBridgeListener): page events
// (1 share, 2 login, 3 logout, 4 title, 5 outside link).
package com.xiaoe.shop.webcore.core.bridge;

public interface JsBridgeListener {
    void onJsInteract(int actionType, JsCallbackResponse response);
}
