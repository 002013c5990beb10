/*
 * Base for this package's Robolectric tests: before each test it starts the server and sets the
 * app state to 1, and after each test it stops the server. It also provides helpers to log in,
 * poll until a condition holds, read and click views by id, read a list's rows, and open the Me
 * tab. until pumps the app through AppHost up to a timeout and fails the test when the condition
 * never holds, so asynchronous steps are awaited through it.
 */
package com.telveria.chainera.me

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.me.FragmentMe
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ChainServer
import java.io.File

/** Server stand-in, app state and small view look-ups shared by this package's tests. */
@Config(qualifiers = "w411dp-h2000dp")
abstract class MeTest {
    /**
     * Replaced by restartServer, so tests have to read this field after a restart rather than keep
     * an old reference.
     */
    lateinit var server: ChainServer

    @Before
    fun startServer() {
        server = AppHost.startServer()
        MyApplication.APP_STATE = 1
    }

    @After
    fun stopServer() = server.stop()

    /** Starts the server stand-in afresh on its catalogue as changed by [edit]. */
    fun restartServer(edit: (JsonObject) -> Unit) {
        // The catalogue JSON is read and edited in memory, then written to a temp file; the system
        // property points the new server at that file only while startServer runs, and it is
        // cleared afterwards.
        val cat = JsonParser.parseString(File("stubs/server/catalogue.json").readText()).asJsonObject.also(edit)
        val file = File.createTempFile("catalogue", ".json").apply { deleteOnExit(); writeText(cat.toString()) }
        server.stop()
        System.setProperty("chainera.catalogue", file.path)
        server = AppHost.startServer()
        System.clearProperty("chainera.catalogue")
    }

    fun login(phone: String = PHONE) = AppHost.login(phone).userId

    /**
     * Polls through AppHost.pump for up to ms milliseconds, 8000 by default; a false result fails
     * the test with "timed out".
     */
    fun until(ms: Long = 8000, done: () -> Boolean) = assertTrue("timed out", AppHost.pump(ms, done))

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The shown texts of each laid-out row of a list. */
    fun rows(list: View): List<List<String>> = (list as RecyclerView).let { rv -> (0 until rv.childCount).map { AppHost.texts(rv.getChildAt(it)) } }

    /**
     * Pops the next started intent, so each call consumes one; null means no screen was started
     * since the last check.
     */
    fun started(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className

    /** The Me tab of the main screen, once it shows. */
    fun meTab(): Pair<MainActivity, FragmentMe> {
        val main = AppHost.launch(MainActivity::class.java)
        main.click(R.id.cl_tab4)
        var me: FragmentMe? = null
        // Only a resumed FragmentMe counts, since the tab switch completes after the click's work
        // has run.
        until { me = main.supportFragmentManager.fragments.filterIsInstance<FragmentMe>().firstOrNull { it.isResumed }; me != null }
        return main to me!!
    }

    companion object {
        const val PHONE = "13800000001"
        const val OFFICIAL = "13900000001"
        const val TEACHER = "13900000002"
    }
}
