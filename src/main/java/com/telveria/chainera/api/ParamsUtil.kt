/*
 * Produces a request signature: parameters are sorted by key, joined, URL-encoded, signed with
 * HMAC-SHA1 under the supplied key, then Base64-encoded; hmacSha1 is getSign's private helper.
 */
package com.telveria.chainera.api

import android.util.Base64
import com.telveria.chainera.util.LogUtil
import java.net.URLEncoder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 加密传参
 */
object ParamsUtil {

    /**
     * 接口签名
     */
    fun getSign(content: HashMap<String, String>, key: String): String {
        //将map转成String
        val map: Map<String, String> = content.entries.sortedBy { it.key }.associate { it.key to it.value }
        // Example: {b=2, a=1} joins to "a=1&b=2" after the trailing ampersand is trimmed; an empty
        // map stays empty.
        var str = ""
        for (entry in map.entries) {
            str = str + entry.key + "=" + entry.value + "&"
        }
        if (str.length > 0) {
            str = str.substring(0, str.length - 1)
        }
        LogUtil.showLog("加密前参数：$str")
        // The whole joined string is encoded, so separators such as = and & are signed as %3D and
        // %26.
        val strEncode = URLEncoder.encode(str)
        val bytes = hmacSha1(strEncode.toByteArray(), key.toByteArray())
        val value = Base64.encodeToString(bytes!!, Base64.DEFAULT)
        // Base64.DEFAULT adds line breaks, which are stripped from the result.
        return value.replace("\n", "")
    }

    private fun hmacSha1(data: ByteArray, key: ByteArray): ByteArray? {
        try {
            val signKey = SecretKeySpec(key, "HmacSHA1")
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(signKey)
            return mac.doFinal(data)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }
        return null
    }
}
