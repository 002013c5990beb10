/*
 * Opens the report dialog, anchored on clParent, when report types are already loaded; otherwise
 * asks the presenter to fetch them.
 */
package com.telveria.chainera.mvp.postdetails

/**
 * 举报帖子
 */
internal class ReportDialogAction(private val host: PostDetailsActivity):()-> Unit {
    override fun invoke() {
        if (host.reportList.isNullOrEmpty()) {
            host.reportPresenter.getReportType()
        } else {
            host.reportPop.showDialog(host.binding.clParent, host.reportList)
        }
    }
}
