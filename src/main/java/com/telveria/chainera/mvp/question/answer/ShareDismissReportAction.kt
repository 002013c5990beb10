/*
 * Closes the share sheet first, then shows the report dialog over clParent. If report types are
 * not loaded yet, it requests them instead.
 */
package com.telveria.chainera.mvp.question.answer

class ShareDismissReportAction(private val activity: AnswerDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.shareManager.dismiss()
        if (activity.reportList.isNullOrEmpty()) {
            activity.reportPresenter.getReportType()
        } else {
            activity.reportPop.showDialog(activity.binding.clParent, activity.reportList)
        }
    }

}
