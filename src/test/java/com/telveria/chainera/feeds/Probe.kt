package com.telveria.chainera.feeds

import com.telveria.chainera.AppHost
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Probe {
    @Test
    fun probe() {
        MyApplication.APP_STATE = 1
        val server = AppHost.startServer()
        val main = AppHost.launch(MainActivity::class.java)
        AppHost.pump(4000)
        println("FRAGS " + AppHost.shownFragments(main).joinToString { it.javaClass.simpleName })
        println("TEXTS " + AppHost.texts(main.window.decorView).joinToString(" | "))
        main.findViewById<android.view.View>(com.telveria.chainera.R.id.cl_tab1).performClick()
        AppHost.pump(4000)
        println("FRAGS " + AppHost.shownFragments(main).joinToString { it.javaClass.simpleName })
        println("TEXTS " + AppHost.texts(main.window.decorView).joinToString(" | "))
        println("TOAST " + AppHost.lastToast())
        server.stop()
    }
}
