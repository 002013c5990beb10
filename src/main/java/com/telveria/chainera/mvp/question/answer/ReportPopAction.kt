/*
 * Shows the report dialog over clParent once report types are loaded; otherwise it requests them
 * from reportPresenter.
 */
package com.telveria.chainera.mvp.question.answer

class ReportPopAction(private val activity: AnswerDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.reportList.isNullOrEmpty()){
            activity.reportPresenter.getReportType()
        }else{
            activity.reportPop.showDialog(activity.binding.clParent, activity.reportList)
        }
    }

}
