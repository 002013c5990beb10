/*
 * Pretty-prints JSON text to logcat inside a framed block. Text starting with "{" or "[" is parsed
 * and re-indented by four spaces, and anything else is logged as is. The head string is joined to
 * the message and split on KLog's line separator. Each line is logged at debug level with a border
 * prefix, between KLogUtil.printLine's opening and closing lines.
 */
package com.symelio.mkiot.utils.logger.klog

import android.util.Log
import com.telveria.chainera.util.klog.KLog
import com.symelio.mkiot.utils.logger.KLogUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonLog {
    fun printJson(tag: String?, msg: String, headString: String) {
        var message: String

        try {
            message = if (msg.startsWith("{")) {
                val jsonObject = JSONObject(msg)
                jsonObject.toString(4)//最重要的方法，就一行，返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (msg.startsWith("[")) {
                val jsonArray = JSONArray(msg)
                jsonArray.toString(4)
            } else {
                msg
            }
        } catch (e: JSONException) {
            message = msg
        }


        KLogUtil.printLine(tag, true)


        val line = headString + KLog.LINE_SEPARATOR + message
        val lines = line.split(KLog.LINE_SEPARATOR!!).toTypedArray()
        for (line in lines) {
            Log.d(tag, "║ $line")
        }
        KLogUtil.printLine(tag, false)
    }
}
