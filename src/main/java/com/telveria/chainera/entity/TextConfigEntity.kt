/*
 * Mutable BaseEntity holding a text entry's id, name and content, all defaulting to empty strings.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class TextConfigEntity(
    var id: String = "",
    var textContent:String = "",
    var textName:String = ""
) : BaseEntity()
