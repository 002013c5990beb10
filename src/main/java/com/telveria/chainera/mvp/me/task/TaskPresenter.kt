/*
 * Fetches the sign-in state and the task list through appService and hands the results to
 * ITaskView. Each request is registered with addDisposable along with a BaseObserver, whose
 * onSuccess or onError forwards to the view.
 */
package com.telveria.chainera.mvp.me.task

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.SigninDaysEntity
import com.telveria.chainera.entity.TaskDetailEntity
import com.telveria.chainera.util.klog.KLog

class TaskPresenter(baseView: ITaskView) : BasePresenter<ITaskView>(baseView) {
    fun getSigninInfo() {
        addDisposable(appService.signContinuousDays, object :
            BaseObserver<RestResponse<SigninDaysEntity>>() {
            override fun onSuccess(resp: RestResponse<SigninDaysEntity>) {
                // Only a sign value of 1 counts as signed in.
                mBaseView.signInfo(resp.data.sign == 1)
            }

            override fun onError(errorMsg: String?) {
                // A failed lookup is treated as not signed, so the button stays enabled and no
                // error is shown.
                mBaseView.signInfo(false)
            }
        })
    }

    fun getTaskList() {
        addDisposable(appService.taskList, object : BaseObserver<RestResponse<ArrayList<TaskDetailEntity>>>() {
            override fun onSuccess(resp: RestResponse<ArrayList<TaskDetailEntity>>) {
                // The first entry with taskType 1 supplies the base experience for the tip row.
                // The loop stops there, so later entries are not logged. If no entry has type 1,
                // the tips keep their earlier text.
                for (taskDetailEntity in resp.data) {
                    if (taskDetailEntity.taskType == 1) {
                        mBaseView.signBaseExp(taskDetailEntity.taskExp)
                        break
                    }else{
                        KLog.d("Holo",taskDetailEntity.toString())
                    }
                }
                // The whole list goes to the view whether or not a type 1 entry was found.
                mBaseView.taskList(resp.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
