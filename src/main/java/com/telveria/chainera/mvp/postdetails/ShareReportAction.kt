/*
 * Closes the share panel first, then shows the report dialog, or requests report types from the
 * presenter when none are cached.
 */
package com.telveria.chainera.mvp.postdetails

internal class ShareReportAction(private val host: PostDetailsActivity): ()->Unit {
    override fun invoke() {
        host.shareManager.dismiss()
        if (host.reportList.isNullOrEmpty()) {
            host.reportPresenter.getReportType()
        } else {
            host.reportPop.showDialog(host.binding.clParent, host.reportList)
        }
    }

}
