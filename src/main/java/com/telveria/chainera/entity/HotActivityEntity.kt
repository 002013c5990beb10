/*
 * Immutable activity record with every field defaulted, so it can be built with no arguments;
 * start and end times are kept as strings.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class HotActivityEntity(
        val abs: String = "",
        val activityStatus: Int = 0,
        val endTime: String = "",
        val h5Url: String = "",
        val id: Int = 0,
        val image: String = "",
        val startTime: String = "",
        val status: Int = 0,
        val title: String = "",
        val type: Int = 0
) : BaseEntity()
