/*
 * Runtime exception carrying a mutable message and an integer code defaulting to zero.
 */
package com.telveria.chainera.api

data class AppException( var errorMsg:String,
                         var errCode:Int=0): RuntimeException(errorMsg)
