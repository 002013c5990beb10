/*
 * Checks that a UserInfoEntity stored as JSON under userInfo reads back through MyApplication's
 * userInfo, and that truncated JSON reads back as null rather than throwing.
 */
package com.telveria.chainera.util

import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.entity.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonUtilTest {

    @Test
    fun savedUserRoundTripsAndABrokenSaveReadsAsNoUser() {
        val user = UserInfoEntity().apply {
            // The birthday is stored with a time part, but the assertion expects only 1990-05-01,
            // so reading it back drops the time.
            id = "7"; nickname = "链友"; birthday = "1990-05-01 00:00:00"; level = 3; rightsTypes = arrayListOf(2, 5)
        }
        SPUtil.getInstance().set("userInfo", GsonUtil.GsonString(user))
        val back = MyApplication.getInstance().userInfo!!
        assertEquals(listOf("7", "链友", "1990-05-01", 3, arrayListOf(2, 5)),
            listOf(back.id, back.nickname, back.birthday, back.level, back.rightsTypes))

        SPUtil.getInstance().set("userInfo", "{\"id\":")
        assertNull(MyApplication.getInstance().userInfo)
        // Clears the saved user after the test.
        MyApplication.getInstance().clearUserInfo()
    }
}
