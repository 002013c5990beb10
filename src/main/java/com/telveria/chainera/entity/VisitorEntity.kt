/*
 * Holds one visitor record, exposing the raw visitedTime plus a formatted copy computed through
 * DateFormatUtils.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.widget.datepicker.DateFormatUtils

/**
 * Only visitDate and vipIcon are var and can be reassigned after construction; every other field
 * is fixed once built.
 */
data class VisitorEntity(val userId: String = "",
                         val levelIcon: String = "",
                         val levelName: String = "",
                         val medalImg: String = "",
                         val nickname: String = "",
                         val portrait: String = "",
                         val visitedTime: String = "",
                         var visitDate: String = "",
                         var vipIcon: String = "") {

    /**
     * Recomputed on every access rather than stored, so it always follows visitedTime; the output
     * format is whatever formatTime2Hour returns.
     */
    val visitTimeStr: String get() {
        return DateFormatUtils.formatTime2Hour(visitedTime)
    }
}
