/*
 * Forwards Aria's four DownloadTask events to the matching FileDownloadActivity methods.
 * onTaskRunning maps to running.
 */
package com.telveria.chainera.mvp.postdetails

import com.arialyy.aria.core.scheduler.NormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

public class `FileDownloadActivity$$DownloadListenerProxy` : NormalTaskListener<DownloadTask>() {
  private lateinit var obj: FileDownloadActivity

  public override fun onTaskStop(task: DownloadTask) {
    obj.taskStop(task)
  }

  public override fun onTaskComplete(task: DownloadTask) {
    obj.taskComplete(task)
  }

  public override fun onTaskFail(task: DownloadTask, e: Exception?) {
    obj.taskFail(task, e)
  }

  public override fun onTaskRunning(task: DownloadTask) {
    obj.running(task)
  }

  /**
   * obj is set only here, by a cast of the given listener. A listener that is not a
   * FileDownloadActivity throws, and an event that arrives before this call hits the uninitialized
   * lateinit field.
   */
  public override fun setListener(listener: Any) {
    obj = listener as FileDownloadActivity
  }
}
