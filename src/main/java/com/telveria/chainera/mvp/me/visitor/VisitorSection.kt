package com.telveria.chainera.mvp.me.visitor

import com.chad.library.adapter.base.entity.JSectionEntity
import com.telveria.chainera.entity.VisitorEntity

/**
 * A row of the visitor list: a day header (an entity holding only visitDate, no userId) or a
 * visitor.
 */
class VisitorSection(val data: VisitorEntity) : JSectionEntity() {
    override val isHeader: Boolean
        get() = data.userId.isEmpty()
}
