/*
 * Carries version details as an immutable BaseEntity subtype.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

/**
 * Every field has a default of empty text or zero, so an instance can be built without arguments;
 * forceUpdate is kept as an Int rather than a Boolean.
 */
data class VersionEntity(val content: String = "",
                         val createTime: String = "",
                         val forceUpdate: Int = 0,
                         val url: String = "",
                         val versionCode: String = "",
                         val versionName: String = "") : BaseEntity()
