/*
 * Drives two screens with real touch and text events under Robolectric: the gender popup, dragged
 * row by row and confirmed, and the code-login screen, whose login button should be enabled only
 * while exactly six digits are entered.
 */
package com.telveria.chainera.widget

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.telveria.chainera.AppHost
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.login.VerifiCodeActivity
import com.telveria.chainera.popwindow.ChooseGenderPop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /** Drags [view] vertically by [rows] picker rows (18sp text, rows 2.2 times as tall). */
    private fun drag(view: View, rows: Float) {
        // One row is 18 sp times 2.2. At a scaledDensity of 1 that is 39.6 px, so rows = -2 moves
        // the finger up 79.2 px.
        val dy = rows * 18 * view.resources.displayMetrics.scaledDensity * 2.2f
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 500f)
        // Twenty equal moves before the up event, so the picker sees a continuous drag that ends
        // exactly dy away from the down point.
        for (i in 1..20) touch(MotionEvent.ACTION_MOVE, 500f + dy * i / 20)
        touch(MotionEvent.ACTION_UP, 500f + dy)
    }

    @Test
    fun genderPopPicksByDraggingAndStopsAtTheEnds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var chosen = -1
        val pop = ChooseGenderPop(activity) { chosen = it }
        pop.showDialog(activity.window.decorView)
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(window.isShowing)
        drag(pop.pickerview, -1f)
        drag(pop.pickerview, -2f)
        pop.tvSure.performClick()
        // The callback passes an index into pop.list, and it is read only after tvSure is clicked.
        assertEquals("女", pop.list[chosen])
        assertFalse(window.isShowing)

        pop.showDialog(activity.window.decorView)
        drag(pop.pickerview, 3f)
        pop.tvSure.performClick()
        assertEquals("保密", pop.list[chosen])
    }

    @Test
    fun codeLoginEnablesAtExactlySixDigits() {
        MyApplication.APP_STATE = 1
        val screen = AppHost.launch(VerifiCodeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VerifiCodeActivity::class.java).putExtra("phoneNum", "13800000002"))
        val code = screen.binding.etVerificode
        code.setText("12345")
        assertFalse(screen.binding.tvLogin.isEnabled)
        // Typing two more digits onto five leaves six, so the field caps input at six characters.
        code.append("67")
        assertEquals("123456", code.text.toString())
        assertEquals("123456", screen.code)
        assertTrue(screen.binding.tvLogin.isEnabled)
        // Removing the sixth digit must disable the button again, so the check runs on every
        // change, not only the first time six digits are reached.
        code.text!!.delete(5, 6)
        assertFalse(screen.binding.tvLogin.isEnabled)
    }
}
