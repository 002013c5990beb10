/*
 * Groups a list of VisitorEntity records under one date string, with both fields defaulting to
 * empty.
 */
package com.telveria.chainera.entity

data class VisitorDetailEntity(val date: String = "",
                               val list: ArrayList<VisitorEntity> = ArrayList())
