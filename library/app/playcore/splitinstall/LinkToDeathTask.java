/*
 * Finishes a successful bind. It converts the binder into the service object through the manager's
 * factory and registers the manager's death recipient. It then runs and clears every task queued
 * while binding.
 */
package app.playcore.splitinstall;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

public final class LinkToDeathTask extends ExceptionReportingTask {
    public final IBinder binder;
    public final ManagedServiceConnection connection;

    public LinkToDeathTask(ManagedServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager manager = this.connection.manager;
        manager.service = (IInterface) manager.interfaceFactory.castToInterface(this.binder);
        manager = this.connection.manager;
        manager.logger.info("linkToDeath");

        try {
            manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            // A failed linkToDeath is only logged, so the service stays set and the queued tasks
            // still run.
            manager.logger.error(e, "linkToDeath failed");
        }

        manager = this.connection.manager;
        // binding is cleared before the queued tasks run, so they and any new requests see a ready
        // service and not a bind in progress.
        manager.binding = false;
        Iterator iterator = manager.pendingTasks.iterator();

        while (iterator.hasNext()) {
            Runnable task = (Runnable) iterator.next();
            task.run();
        }

        // The queue is emptied only after every task has run.
        this.connection.manager.pendingTasks.clear();
    }
}
