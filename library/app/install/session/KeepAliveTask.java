/*
 * A task that asks the asset pack service to keep the manager's connection alive. It passes the
 * package name, the shared options and a callback built from the manager and the second completion
 * source. A RemoteException from the call is only logged.
 */
package app.install.session;

import android.os.RemoteException;

import app.playcore.splitinstall.ExceptionReportingTask;
import app.playcore.splitinstall.AssetPackService;
import tasks.TaskSource;

public final class KeepAliveTask extends ExceptionReportingTask {
    public final ModuleSessionManager manager;
    public final TaskSource completion;

    public KeepAliveTask(ModuleSessionManager manager, TaskSource completion, TaskSource completion2) {
        // The first source goes to the base task, and the second is kept for the callback.
        super(completion);
        this.manager = manager;
        this.completion = completion2;
    }

    @Override
    public final void execute() {
        try {
            ModuleSessionManager m = manager;
            ((AssetPackService) m.keepAliveConnection.service).keepAlive(m.packageName, ModuleSessionManager.options(), new KeepAliveCallback(manager, completion));
        } catch (RemoteException e) {
            ModuleSessionManager.logger.error(e, "keepAlive");
        }
    }
}
