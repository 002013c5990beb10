/*
 * Immutable record of evidence, expertise area, id, status and refusal cause, each defaulting to
 * zero or empty.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class RedVAuthEntity(
        val evidence: String = "",
        val expertiseArea: String = "",
        val id: Int = 0,
        val refuseCause: String = "",
        val status: Int = 0
) : BaseEntity()
