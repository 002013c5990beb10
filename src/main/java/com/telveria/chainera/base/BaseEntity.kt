/*
 * Base class whose toString renders any subclass as JSON via GsonUtil.
 */
package com.telveria.chainera.base

import com.telveria.chainera.util.GsonUtil

open class BaseEntity{

    override fun toString(): String {
        return GsonUtil.getGson().toJson(this)
    }
}
