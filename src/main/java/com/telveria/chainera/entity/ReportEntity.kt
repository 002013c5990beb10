/*
 * Mutable report category whose checked flag starts false.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

class ReportEntity : BaseEntity() {
    var categoryName = ""
    var id = ""
    var checked = false
}
