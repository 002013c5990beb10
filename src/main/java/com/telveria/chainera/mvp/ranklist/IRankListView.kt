/*
 * Empty view contract for the rank list screen, adding nothing to IBaseView.
 */
package com.telveria.chainera.mvp.ranklist

import com.telveria.chainera.base.IBaseView

interface IRankListView:IBaseView {
}
