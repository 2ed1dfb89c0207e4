/*
 * Releases the bound service. When a service is held it unbinds and resets the manager's
 * connection state, then it calls finishUnbind in every case.
 */
package app.playcore.splitinstall;

public final class UnbindServiceTask extends ExceptionReportingTask {
    public final ServiceConnectionManager connection;

    public UnbindServiceTask(ServiceConnectionManager connection) {
        this.connection = connection;
    }

    @Override
    public final void execute() {
        if (this.connection.service != null) {
            this.connection.logger.info("Unbind from service.");
            ServiceConnectionManager manager = this.connection;
            manager.context.unbindService(manager.serviceConnection);
            manager = this.connection;
            // Resetting binding, service and serviceConnection lets the next BindServiceTask start
            // a fresh bind.
            manager.binding = false;
            manager.service = null;
            manager.serviceConnection = null;
        }

        // Runs even when no service was bound.
        this.connection.finishUnbind();
    }
}
