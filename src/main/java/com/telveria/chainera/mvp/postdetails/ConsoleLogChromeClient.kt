/*
 * Logs each WebView console message as JSON, made with the shared Gson instance, under the "Holo"
 * tag.
 */
package com.telveria.chainera.mvp.postdetails

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.klog.KLog

class ConsoleLogChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        KLog.e("Holo",GsonUtil.getGson().toJson(consoleMessage))
        // Passes the base client's result back unchanged.
        return super.onConsoleMessage(consoleMessage)
    }

}
