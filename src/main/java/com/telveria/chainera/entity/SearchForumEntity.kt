/*
 * Plain forum search hit, not a BaseEntity, with follow defaulting to zero.
 */
package com.telveria.chainera.entity

data class SearchForumEntity(
        var follow: Int = 0,
        var icon: String = "",
        var id: String = "",
        var name: String = ""
)
