// Stand-in for com.arialyy.aria.exception.TaskException of later Aria releases (not in the served 3.8.16):
// a failed task's error as "Aria Task Exception:,<reason>, url: <url>".
package com.arialyy.aria.exception;

public class TaskException extends AriaException {
    private static final String TASK_EXCEPTION = "Aria Task Exception:";

    public TaskException(String reason, String url, Exception cause) {
        super(TASK_EXCEPTION + "," + reason + ", url: " + url);
        if (cause != null) initCause(cause);
    }
}
