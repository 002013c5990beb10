/*
 * Recursive node whose cs and ss lists hold nested SchoolEntity children, each starting empty.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

import java.util.ArrayList

class SchoolEntity : BaseEntity() {
    var cn = ""
    var cId = ""
    var cs = ArrayList<SchoolEntity>()
    var id = ""
    var pId = ""
    var pn = ""
    var sn = ""
    var ss = ArrayList<SchoolEntity>()
}
