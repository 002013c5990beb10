/*
 * Source-only type annotation whose companion holds the string values naming network states; the
 * annotation itself is dropped after compilation.
 */
package com.welnorel.netstatus.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class NetType {
    companion object {
        const val NONE = "NONE"
        const val WIFI = "WIFI"
        const val NET = "NET"
        const val NET_UNKNOWN = "NET_UNKNOWN"
    }
}
