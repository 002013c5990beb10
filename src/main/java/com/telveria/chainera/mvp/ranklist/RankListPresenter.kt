/*
 * Presenter for the rank list screen; it only hands the view to BasePresenter.
 */
package com.telveria.chainera.mvp.ranklist

import com.telveria.chainera.base.BasePresenter

class RankListPresenter(rankListView: IRankListView) : BasePresenter<IRankListView>(rankListView) {
}
