/*
 * Checks ParamsUtil.getSign against a signature built here: HMAC-SHA1 over the joined and encoded
 * parameters, then Base64.
 */
package com.telveria.chainera.api

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class ParamsUtilTest {

    @Test
    fun signsSortedKeysOfTheEncodedJoinedStringOnOneLine() {
        // Key b is given before a, so the expected string also tests the sort.
        val sign = ParamsUtil.getSign(hashMapOf("b" to "2", "a" to "1 x"), "key")
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec("key".toByteArray(), "HmacSHA1")) }
        // "a=1 x&b=2" joined in key order, then URL-encoded as a whole
        val expected = java.util.Base64.getEncoder().encodeToString(mac.doFinal("a%3D1+x%26b%3D2".toByteArray()))
        assertEquals(expected, sign)
    }
}
