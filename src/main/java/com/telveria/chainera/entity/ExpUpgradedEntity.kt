/*
 * Base class adding level, experience, level name, icon and an upgraded flag, which Gson fills
 * from the JSON keys level, exp, name, icon and upgraded.
 */
package com.telveria.chainera.entity

import com.google.gson.annotations.SerializedName
import com.telveria.chainera.base.BaseEntity

/**
 * 等级 -> 经验 -> 升级
 */
open class ExpUpgradedEntity : BaseEntity() {

    @SerializedName("level")
    var level: Int = 0

    @SerializedName("exp")
    var exp: Int = 0

    @SerializedName("name")
    var levelName: String = ""

    @SerializedName("icon")
    var levelIcon: String = ""

    @SerializedName("upgraded")
    var upgraded: Int = 0
}
