/*
 * Tests two extensions: num2Unit, which formats counts, and checkLevelPerm on an activity, which
 * either runs the given action or shows a dialog whose wording and button follow the
 * UserRightsEntity rows stored in Room. The gate test seeds those rows, then counts action runs,
 * reads each dialog's texts, confirms it and checks which activity, if any, was started.
 */
package com.telveria.chainera.ext

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.entity.UserRightsEntity
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.mvp.me.task.TaskActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppExtTest {

    @Test
    fun num2UnitScalesOnlyAbove10000() {
        // Values up to and including 10000 print unchanged; above that the value is divided by
        // 10000 and shown with one decimal, e.g. 25000 gives "2.5万" and 1234567 gives 123.4567,
        // which rounds to "123.5万".
        assertEquals(listOf("0", "9999", "10000", "1.0万", "2.5万", "123.5万"),
            listOf(0, 9999, 10000, 10001, 25000, 1234567).map { it.num2Unit() })
    }

    @Test
    fun levelGateRunsTheActionOrExplainsFromTheStoredRights() {
        val db = AppDataBase.getInstance()
        db.clearAllTables()
        // Only type, status and level vary between the seeded rows; the other arguments are fixed.
        fun rights(type: Int, status: Int, level: Int) = UserRightsEntity(type, 0, "", "", "", 1, status, 1, level)
        // Type 3 is stored with status 0 and level 3, type 4 with status 1 and level 4, and type 5
        // has no row.
        db.userRightsDao().save(listOf(rights(3, 0, 3), rights(4, 1, 4)))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var ran = 0
        // With type 4 and a list holding 4 the action runs at once and no dialog is shown.
        activity.checkLevelPerm(4, arrayListOf(4)) { ran++ }
        assertEquals(1, ran)
        assertNull(AppHost.latestDialog())

        // Reads the dialog's texts before pressing tv_sure, then checks that pressing it closes
        // the dialog.
        fun gate(type: Int): List<String> {
            activity.checkLevelPerm(type, arrayListOf(2)) { ran++ }
            val dialog = AppHost.latestDialog()!!
            val texts = AppHost.texts(dialog.window!!.decorView)
            dialog.findViewById<TextView>(R.id.tv_sure)!!.performClick()
            assertFalse(dialog.isShowing)
            return texts
        }
        // Type 5, with no stored row, and type 3, with status 0, both get a notice that the
        // feature is offline.
        assertEquals(listOf("温馨提示", "访客记录功能已下线", "关闭", "确定"), gate(5))
        assertEquals(listOf("温馨提示", "勋章功能已下线", "关闭", "确定"), gate(3))
        // Confirming those two notices only closes them; no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Type 4 passed above with the list [4] but is gated here with [2], and its dialog's
        // confirm button starts TaskActivity.
        assertEquals(listOf("你还未开启查看粉丝权限", "达到Lv4可开启查看粉丝功能", "关闭", "做任务"), gate(4))
        assertEquals(TaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Still 1, since none of the gated calls ran the action.
        assertEquals(1, ran)
    }
}
