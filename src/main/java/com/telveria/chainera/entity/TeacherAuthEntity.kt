/*
 * Immutable BaseEntity data class for a teacher authentication record. Every field defaults to 0
 * or an empty string, so it can be built with no arguments.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class TeacherAuthEntity(
    val cityId: Int = 0,
    val id: Int = 0,
    val provinceId: Int = 0,
    val refuseCause: String = "",
    val schoolId: String = "",
    val schoolName: String = "",
    val status: Int = 0,
    val teachingCertificate: String = ""
) : BaseEntity()
