/*
 * Holds one answer a user posted, with its title, body, collect and comment counts, and a display
 * form of its creation time.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity
import com.telveria.chainera.widget.datepicker.DateFormatUtils

data class UserAnswerEntity(var collect: Int = 0
                            , var commentNumber: Int = 0
                            , var createTime: String = ""
                            , var id: String = ""
                            , var qaAnswer: String = ""
                            , var qaTitle: String = ""
) : BaseEntity() {

    /**
     * 消息时间(不同展示)
     */
    val createTimeShow: String get() {
        // This is recomputed on every read, so a change to createTime shows at once; the false
        // flag goes to the formatter unchanged.
        return DateFormatUtils.formateTimeString(createTime , false)
    }
}
