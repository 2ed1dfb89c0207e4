/*
 * A task that tells the asset pack service that a module has finished within a session. It sends
 * the session id and module name in a Bundle. The callback gets the manager, the second completion
 * source, the same id and name, and the status, so it can handle the reply.
 */
package app.install.session;

import android.os.Bundle;
import android.os.RemoteException;

import app.playcore.splitinstall.AssetPackService;
import app.playcore.splitinstall.ExceptionReportingTask;
import tasks.TaskSource;

public final class ModuleCompletedTask extends ExceptionReportingTask {
  public final ModuleSessionManager manager;
  public final int sessionId;
  public final String moduleName;
  public final TaskSource completion;
  public final int status;

  public ModuleCompletedTask(
      ModuleSessionManager manager, TaskSource completion,
      int sessionId, String moduleName,
      TaskSource completion2, int status) {
    super(completion);
    this.manager = manager;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.completion = completion2;
    this.status = status;
  }

  @Override
  public final void execute() {
    try {
      ModuleSessionManager m = manager;
      // The bundle carries only session_id and module_name. The status is not sent and stays with
      // the callback.
      Bundle bundle = new Bundle();
      bundle.putInt("session_id", sessionId);
      bundle.putString("module_name", moduleName);
      ((AssetPackService) m.serviceConnection.service).notifyModuleCompleted(m.packageName, bundle, ModuleSessionManager.options(), new ModuleCompletedCallback(manager, completion, sessionId, moduleName, status));
    } catch (RemoteException e) {
      // Remote failures are logged here without failing the completion.
      ModuleSessionManager.logger.error(e, "notifyModuleCompleted");
    }
  }
}
