/*
 * Carries a help item's name and page URL, both defaulting to empty.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

class HelpEntity : BaseEntity() {
    var helpName = ""
    var h5Url = ""
}
