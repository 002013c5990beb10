/*
 * Receives the flattened list of date headers and visitor rows.
 */
package com.telveria.chainera.mvp.me.visitor

import com.telveria.chainera.base.IBaseView

interface IVisitorView : IBaseView {
    fun getVisitorList(data: ArrayList<VisitorSection>)
}
