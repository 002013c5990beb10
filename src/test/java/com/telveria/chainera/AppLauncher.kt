/*
 * Runs the app in Robolectric from its launcher intent and reports the screen it ends on. The
 * server starts first, on the port in chainera.port or 8990, so the app's first calls reach it.
 * The first wait ends on either the privacy dialog or a started activity, so runs with and without
 * the dialog both go on. Once MainActivity is reached and has settled for five seconds, the
 * command prints what shows, saves the decor view as a PNG and stops the server.
 */
package com.telveria.chainera

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.main.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (build/start.sh): runs the app from the manifest's launcher beside the server
 * stand-in, goes through the privacy pop on a first run, prints what shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val server = AppHost.startServer(Integer.getInteger("chainera.port", 8990))
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val start = AppHost.launch(StartActivity::class.java, launcher)
        AppHost.pump { AppHost.latestDialog()?.isShowing == true || shadowOf(start).peekNextStartedActivity() != null }
        // Only a dialog that is still showing gets confirmed; with none, the chain stops at null
        // and nothing is clicked.
        AppHost.latestDialog()?.takeIf { it.isShowing }?.findViewById<android.view.View>(R.id.tv_sure)?.performClick()
        // Fails the run when MainActivity is not reached within reach's default eight seconds.
        val main = AppHost.reach(start, MainActivity::class.java)!!
        AppHost.pump(5000)
        println("Activity: " + main.javaClass.name)
        println("Fragments: " + AppHost.shownFragments(main as FragmentActivity).joinToString { it.javaClass.simpleName })
        println("Texts: " + AppHost.texts(main.window.decorView).joinToString(" | "))
        val root = main.window.decorView
        // The bitmap takes the decor view's laid-out size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("chainera.screenshot", "target/start.png"))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + png.absolutePath)
        server.stop()
    }
}
