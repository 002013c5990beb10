/*
 * Holds one user returned by search, with profile display fields that all default to zero or
 * empty.
 */
package com.telveria.chainera.entity

data class SearchUserEntity(
    var follow:Int=0,
    var id:String="",
    var nickname:String="",
    var portrait:String="",
    var remark:String="",
    var sex:Int=0,
    var vipIcon:String=""
)
