package com.telveria.chainera

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telveria.chainera.api.Constant
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.util.SPUtil
import com.telveria.chainera.entity.LoginEntity
import com.telveria.chainera.mvp.login.ILogin
import com.telveria.chainera.mvp.login.LoginPresenter
import com.welnorel.netstatus.DLNetManager
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.ChainServer
import java.time.Duration

/**
 * The host's part for tests and the start command: the server stand-in on loopback, the main looper
 * run in real time, and the activities that the app starts brought up as Android would.
 */
object AppHost {

    fun startServer(port: Int = 0): ChainServer {
        resetStatics()
        // Android grants the manifest's normal permissions at install and a device has free storage (here 1 GB in 4 KB
        // blocks); Robolectric leaves both to the host
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE)
        ShadowStatFs.registerStats("/", 1 shl 18, 1 shl 18, 1 shl 18)
        val server = ChainServer.start(port)
        Constant.apiBase = "http://127.0.0.1:${server.port}"
        clips("${Constant.apiBase}/files/")
        return server
    }

    /** Android's player reads a clip's length from the file, Robolectric's is told it: the stand-in's videos last a second. */
    private fun clips(files: String) = ShadowMediaPlayer.setMediaInfoProvider { source ->
        val url = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
        if (url.startsWith(files)) ShadowMediaPlayer.MediaInfo(1000, 0) else null
    }

    /** The app's singletons outlive a test in Robolectric's class loader: each test starts them afresh. */
    private fun resetStatics() {
        launched.clear()
        for ((cls, names) in listOf(SPUtil::class.java to listOf("sharedPreferences", "instance"), AppManager::class.java to listOf("instance"),
                DLNetManager::class.java to listOf("instance")))
            for (name in names) cls.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper in real time until [done] holds or [ms] pass; answers whether [done] held. */
    fun pump(ms: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // the looper's clock moves with real time, so delayed posts and timers come due too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    private val launched = ArrayList<ActivityController<out Activity>>()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { launched.add(it) }.get()

    /**
     * Brings up the activity that [from] started last, or null when it started none. A singleTask
     * activity that runs already gets the intent in onNewIntent, and the screens above it close.
     */
    fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        val running = launched.lastOrNull { it.get().javaClass.name == intent.component!!.className && !it.get().isFinishing }
        if (running != null && from.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            launched.subList(launched.indexOf(running) + 1, launched.size).forEach { it.get().finish() }
            return running.newIntent(intent).get()
        }
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Pumps and follows started activities until one of [cls] shows. */
    fun <T : Activity> reach(from: Activity, cls: Class<T>, ms: Long = 8000): T? {
        var current = from
        var found: Activity? = null
        pump(ms) {
            next(current)?.let { current = it }
            if (cls.isInstance(current)) found = current
            found != null
        }
        return cls.cast(found)
    }

    /** Logs [phone] in through the app's LoginPresenter with the SMS code the server logged; answers the login. */
    fun login(phone: String): LoginEntity {
        var done: LoginEntity? = null
        var error: String? = null
        val view = object : ILogin {
            override fun getCodeSuccess(type: Int) {}
            override fun loginSuccess(entity: LoginEntity) { done = entity }
            override fun registerSuccess(entity: LoginEntity) {}
            override fun resetSuccess() {}
            override fun verifyThird(type: Int, entity: LoginEntity) {}
            override fun onError(msg: String?) { error = msg }
        }
        val presenter = LoginPresenter(view)
        val old = ChainServer.lastCode(phone)
        presenter.getCode(0, phone)
        pump { ChainServer.lastCode(phone).let { it != null && it != old } || error != null }
        presenter.loginByCode(phone, ChainServer.lastCode(phone)!!)
        pump { done != null || error != null }
        return done ?: throw AssertionError("login of $phone failed: $error")
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The texts that show on screen, in layout order. */
    fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    fun shownFragments(activity: FragmentActivity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(list: List<Fragment>) {
            for (f in list) if (f.isResumed && f.isVisible) {
                out.add(f)
                walk(f.childFragmentManager.fragments)
            }
        }
        walk(activity.supportFragmentManager.fragments)
        return out
    }
}
