/*
 * Minimal hot search entry holding only an id and title.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class SearchHotEntity(
        var id: String = "",
        var title: String = ""
) : BaseEntity()
