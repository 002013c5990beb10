/*
 * Callbacks the task presenter uses to push the task list, sign-in state and base experience.
 */
package com.telveria.chainera.mvp.me.task

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.TaskDetailEntity

interface ITaskView : IBaseView {
    fun taskList(datas: ArrayList<TaskDetailEntity>)
    fun signInfo(signed: Boolean)
    fun signBaseExp(exp: Int)
}
