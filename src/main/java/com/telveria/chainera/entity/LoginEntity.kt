/*
 * Mutable login response holding a token, user id, binding names and status values, all defaulted
 * so it can be built empty.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

class LoginEntity : BaseEntity() {
    /**
     * 是否是第一次登录
     */
    var isNewUser = 0

    /**
     * token
     */
    var token = ""

    /**
     * userId
     */
    var userId = ""

    var bindUserName = ""

    var waitBindUserName = ""

    var isBind = 0

    var tokenKey = ""

    var tokenValue = ""

    var success = false
}
