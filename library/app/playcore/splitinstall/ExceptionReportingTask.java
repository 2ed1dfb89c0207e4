/*
 * Base for the bind, unbind and link tasks in this package, with a callback that may be absent.
 */
package app.playcore.splitinstall;

import tasks.TaskCompletion;

/** Runnable that forwards any exception thrown by {@link #execute()} to its completion callback. */
public abstract class ExceptionReportingTask implements Runnable {
    public final TaskCompletion callback;

    public abstract void execute();

    public ExceptionReportingTask() {
        // Tasks built without a callback drop their errors, since reportError skips a null
        // callback.
        this.callback = null;
    }

    public ExceptionReportingTask(TaskCompletion callback) {
        this.callback = callback;
    }

    /**
     * BindServiceTask also calls this directly to fail queued tasks without running them.
     */
    public final void reportError(Exception error) {
        TaskCompletion callback = this.callback;
        if (callback != null) {
            callback.setException(error);
        }

    }

    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Exception e) {
            this.reportError(e);
        }

    }
}
