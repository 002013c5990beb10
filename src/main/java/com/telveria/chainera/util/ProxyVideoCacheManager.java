package com.telveria.chainera.util;

import android.content.Context;

/**
 * Stands where AndroidVideoCache's HttpProxyCacheServer would be. That library is not available,
 * so there is no local cache: the player is given the original URL.
 */
public class ProxyVideoCacheManager {
    private static ProxyVideoCacheManager proxy;

    public static ProxyVideoCacheManager getProxy(Context context) {
        if (proxy == null) {
            proxy = new ProxyVideoCacheManager();
        }
        return proxy;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
