/*
 * Mutable record of one medal: id, conditions text, image, name, and integer got and wear values.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class MedalEntity(
    var id: Int,
    var conditions: String,
    var got: Int,
    var medalImg: String,
    var medalName: String,
    var wear: Int
) : BaseEntity()
