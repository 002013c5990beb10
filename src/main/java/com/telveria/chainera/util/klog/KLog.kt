/*
 * Thin wrappers over android.util.Log, one per level, each passing the tag and message through;
 * the tagless i logs under "KLog".
 */
package com.telveria.chainera.util.klog

import android.util.Log

object KLog {
    private const val DEFAULT_TAG = "KLog"
    val LINE_SEPARATOR: String? = System.getProperty("line.separator")

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun i(msg: String) {
        Log.i(DEFAULT_TAG, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
