/*
 * Pairs a calendar date string with whether that date was signed.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class SignCalendarEntity(
    val date: String = "",
    val sign: Boolean = false
) : BaseEntity()
