package com.symelio.mkiot.utils.logger

import android.util.Log

object KLogUtil {
    /**
     * Top or bottom border of a boxed log block.
     */
    fun printLine(tag: String?, isTop: Boolean) {
        Log.d(tag, if (isTop) "╔═══════════════════════════════════════════════════════════════════════════════════════"
        else "╚═══════════════════════════════════════════════════════════════════════════════════════")
    }
}
