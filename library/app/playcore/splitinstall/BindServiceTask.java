/*
 * Runs a pending task against the manager's bound service, binding first when needed. With a live
 * service and no bind in progress the task runs at once. During a bind it is queued. Otherwise it
 * is queued and binding starts, and if bindService fails every queued task fails with
 * BindFailedException. LinkToDeathTask drains the same queue once the binder is attached.
 */
package app.playcore.splitinstall;

import errors.BindFailedException;

import java.util.Iterator;

import tasks.TaskCompletion;

public final class BindServiceTask extends ExceptionReportingTask {
    public final ServiceConnectionManager connection;
    public final ExceptionReportingTask pendingTask;

    public BindServiceTask(ServiceConnectionManager connection, TaskCompletion callback, ExceptionReportingTask pendingTask) {
        super(callback);
        this.connection = connection;
        this.pendingTask = pendingTask;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager manager = this.connection;
        ExceptionReportingTask task = this.pendingTask;
        if (manager.service != null || manager.binding) {
            // binding is tested first, so a task that arrives mid-bind waits even if service is
            // already set.
            if (manager.binding) {
                manager.logger.info("Waiting to bind to the service.");
                manager.pendingTasks.add(task);
            } else {
                task.run();
            }
        } else {
            manager.logger.info("Initiate binding to the service.");
            manager.pendingTasks.add(task);
            ManagedServiceConnection serviceConnection = new ManagedServiceConnection(manager);
            manager.serviceConnection = serviceConnection;
            // binding is set before bindService is called, so tasks that arrive during the bind
            // are queued instead of starting a second bind.
            manager.binding = true;
            // 1 = Context.BIND_AUTO_CREATE
            if (!manager.context.bindService(manager.bindIntent, serviceConnection, 1)) {
                manager.logger.info("Failed to bind to the service.");
                manager.binding = false;
                // Each queued task, including the one just added, is failed through its own
                // callback without running.
                Iterator iterator = manager.pendingTasks.iterator();

                while (iterator.hasNext()) {
                    ExceptionReportingTask waiting = (ExceptionReportingTask) iterator.next();
                    waiting.reportError(new BindFailedException());
                }

                // Clearing the queue keeps these failed tasks from running if a later bind
                // succeeds.
                manager.pendingTasks.clear();
            }
        }

    }
}
