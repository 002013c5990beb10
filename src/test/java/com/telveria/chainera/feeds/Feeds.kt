package com.telveria.chainera.feeds

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.AppHost
import com.telveria.chainera.api.Constant
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.util.SPUtil
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ChainServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Fresh EventBus and Room tables (they outlive a test in the sandbox), server set-up calls and view lookups. */
internal object Feeds {
    fun start(): ChainServer {
        MyApplication.APP_STATE = 1
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        AppDataBase.getInstance().categoryDao().deleteAll()
        AppDataBase.getInstance().plateDao().deleteAll()
        return AppHost.startServer()
    }

    /** Logs [phone] in and answers its user id. */
    fun login(phone: String): String {
        AppHost.login(phone)
        return MyApplication.getInstance().userInfo!!.id
    }

    /** A form POST (GET without [kv]) as the logged-in user, for setting up and checking server state. */
    fun api(path: String, vararg kv: String): String {
        val c = URL(Constant.apiBase + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", SPUtil.getInstance().get("Authorization", ""))
        if (kv.isNotEmpty()) c.doOutput = true
        if (kv.isNotEmpty()) c.outputStream.use { o -> o.write(kv.toList().chunked(2).joinToString("&") { it[0] + "=" + URLEncoder.encode(it[1], "UTF-8") }.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** The last started activity of [cls] since the previous call (null drains). */
    fun started(cls: Class<*>? = null): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        while (true) {
            val i = app.nextStartedActivity ?: break
            if (i.component?.className == cls?.name) found = i
        }
        return found
    }

    inline fun <reified T : Fragment> shown(a: FragmentActivity): T? = AppHost.shownFragments(a).filterIsInstance<T>().firstOrNull()

    fun views(root: View, test: (View) -> Boolean, out: MutableList<View> = ArrayList()): List<View> {
        if (root.visibility != View.VISIBLE) return out
        if (test(root)) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), test, out)
        return out
    }

    fun rows(rv: RecyclerView): List<View> = (0 until rv.childCount).map { rv.getChildAt(it) }

    /** The row of [rv] with a text holding [s], scrolled into view. */
    fun row(rv: RecyclerView, s: String): View {
        for (i in 0..rv.adapter!!.itemCount) {
            rows(rv).firstOrNull { v -> AppHost.texts(v).any { it.contains(s) } }?.let { return it }
            rv.scrollToPosition(i)
            AppHost.pump(60)
        }
        throw AssertionError("no row with $s")
    }
}
