/*
 * Checks AppManager.compareVersion on dotted versions: each part compares as a number, and missing
 * trailing parts count as zero, so "1.2.0" equals "1.2" and "1.10" beats "1.9".
 */
package com.telveria.chainera.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {

    @Test
    fun comparesDottedVersionsPartByPartAsNumbers() {
        val manager = AppManager.getInstance()
        val cases = listOf(
            Triple("1.10", "1.9", 1), Triple("1.0.1", "1.0.0", 1), Triple("2", "10", -1),
            Triple("1.0", "1", 0), Triple("1.2.0", "1.2", 0), Triple("0.9.9", "1.0.0", -1),
        )
        // The pair in the message names the case that failed.
        for ((a, b, expected) in cases) assertEquals("$a vs $b", expected, manager.compareVersion(a, b))
    }
}
