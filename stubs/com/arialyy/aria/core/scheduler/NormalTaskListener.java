// Stand-in for com.arialyy.aria.core.scheduler.NormalTaskListener of later Aria releases (not in the served
// 3.8.16): base of the "$$DownloadListenerProxy" classes that Aria 3.8.16's TaskSchedulers finds by name,
// casts to ISchedulerListener / NormalTaskListenerInterface and calls; failures are passed on as TaskException.
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.AbsTask;
import com.arialyy.aria.core.task.ITask;
import com.arialyy.aria.exception.TaskException;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class NormalTaskListener<TASK extends AbsTask<?>> implements NormalTaskListenerInterface, ISchedulerListener {

    public void onTaskStop(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    public void onTaskRunning(TASK task) {
    }

    @Override
    public final void onTaskStop(ITask task) {
        onTaskStop((TASK) task);
    }

    @Override
    public final void onTaskComplete(ITask task) {
        onTaskComplete((TASK) task);
    }

    @Override
    public final void onTaskFail(ITask task, Exception e) {
        if (task == null) return; // Aria reports a failed url check without a task
        if (!(e instanceof TaskException)) {
            String reason = e == null || e.getMessage() == null ? "下载失败" : e.getMessage().trim();
            // Aria's own exceptions start with a line such as "Aria HTTP Exception:".
            if (reason.startsWith("Aria ") && reason.contains("\n")) reason = reason.substring(reason.indexOf('\n') + 1).trim();
            e = new TaskException(reason, task.getKey(), e);
        }
        onTaskFail((TASK) task, e);
    }

    @Override
    public final void onTaskRunning(ITask task) {
        onTaskRunning((TASK) task);
    }

    @Override
    public final void onWait(ITask task) {
    }

    @Override
    public final void onPre(ITask task) {
    }

    @Override
    public final void onTaskPre(ITask task) {
    }

    @Override
    public final void onTaskResume(ITask task) {
    }

    @Override
    public final void onTaskStart(ITask task) {
    }

    @Override
    public final void onTaskCancel(ITask task) {
    }

    @Override
    public final void onNoSupportBreakPoint(ITask task) {
    }
}
