/*
 * Runs a repeating connectivity check: each start command launches a one-shot ping on a worker
 * thread, and that thread reports its result to a main-looper handler as message 2 (success) or 3
 * (failure). The handler updates the shared netStatus flag, broadcasts, and posts message 1 four
 * seconds later, which starts the next ping thread. netStatus is only read and written on the main
 * thread. The worker thread reaches the rest of the class only through the handler.
 */
package com.telveria.chainera.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import com.telveria.chainera.util.LogUtil
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Periodically pings a public host and broadcasts "ACTION_NET_STATUS" when the network state changes.
 */
class NetWorkService : Service(), Runnable {
    /**
     * Starts as true, so a first successful ping sends no broadcast. A success broadcasts only
     * after a failure has been seen, while every failure broadcasts.
     */
    var netStatus = true
    /**
     * Message codes: 1 re-runs the ping on a worker thread, 2 means it succeeded, 3 means it failed
     * or threw. Both results schedule the next ping 4 s later, so pinging repeats while messages
     * keep flowing.
     */
    val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                Thread(this@NetWorkService).start()
            }
            if (msg.what == 2) {
                if (!netStatus) {
                    senBroadcast()
                    netStatus = true
                }
                sendEmptyMessageDelayed(1, (4 * 1000).toLong())
            } else if (msg.what == 3) {
                // Set before broadcasting so that the extra read by senBroadcast carries false.
                netStatus = false
                senBroadcast()
                sendEmptyMessageDelayed(1, (4 * 1000).toLong())
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.showLog("----onStartCommand")
        // Each call starts its own ping chain, and the handler reschedules every chain that
        // reports back.
        Thread(this).start()
        return super.onStartCommand(intent, flags, startId)
    }

    fun senBroadcast() {
        val intent = Intent()
        intent.action = "ACTION_NET_STATUS"
        intent.putExtra("netStatus", netStatus)
        sendBroadcast(intent)
    }

    override fun run() {
        try {
            val startTime = System.currentTimeMillis()
            // Exit status 0 counts as reachable. Any other status, or an exception from exec,
            // reading or waitFor, goes to the failure message.
            val process = Runtime.getRuntime().exec("ping -c 1 -w 100 www.baidu.com")

            val inputStream = process.inputStream
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuffer = StringBuffer()
            var line: String?

            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuffer.append(line)
            }

            val status = process.waitFor()
            LogUtil.showLog("------ping-----", "result : $status  |耗时  ${System.currentTimeMillis() - startTime}")

            if (status == 0) {
                handler.sendEmptyMessage(2)
            } else {
                handler.sendEmptyMessage(3)
            }
        } catch (e: Exception) {
            handler.sendEmptyMessage(3)
        }
    }
}
