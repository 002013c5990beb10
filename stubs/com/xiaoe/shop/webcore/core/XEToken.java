// Stand-in for the XiaoE shop SDK (com.xiaoe.shop.webcore.core.XEToken): the shop login token (cookie name and value).
package com.xiaoe.shop.webcore.core;

public class XEToken {
    final String tokenKey;
    final String tokenValue;

    public XEToken(String tokenKey, String tokenValue) {
        this.tokenKey = tokenKey;
        this.tokenValue = tokenValue;
    }
}
