/*
 * One task class serves two remote calls, chosen by kind. With kind 0 it reports a failed session
 * to the asset pack service for a ModuleSessionManager target. With any other kind it cancels an
 * install for a SplitInstallClient target. target is cast inside each branch, so a kind that does
 * not match the target's type throws ClassCastException.
 */
package app.install.session;

import android.os.Bundle;
import android.os.RemoteException;

import app.playcore.splitinstall.AssetPackService;
import app.playcore.splitinstall.ExceptionReportingTask;
import app.playcore.splitinstall.SplitInstallService;
import splits.CancelInstallCallback;
import splits.SplitInstallClient;
import tasks.TaskSource;

public final class SessionTask extends ExceptionReportingTask {
  public final Object target;
  public final int sessionId;
  public final TaskSource completion;
  public final int kind;

  public SessionTask(Object target, TaskSource completion, int sessionId, TaskSource completion2, int kind) {
    super(completion);
    this.kind = kind;
    this.target = target;
    this.sessionId = sessionId;
    this.completion = completion2;
  }

  @Override
  public final void execute() { switch (kind) {
      case 0:
        try {
          ModuleSessionManager manager = (ModuleSessionManager) this.target;
          Bundle bundle = new Bundle();
          bundle.putInt("session_id", this.sessionId);
          ((AssetPackService) manager.serviceConnection.service).notifySessionFailed(manager.packageName, bundle, ModuleSessionManager.options(), new SessionFailedCallback(manager, this.completion));
        } catch (RemoteException e) {
          // In this branch a remote failure is only logged, and the completion is left as it is.
          ModuleSessionManager.logger.error(e, "notifySessionFailed");
        }
        return;
      default:
        try {
          SplitInstallClient client = (SplitInstallClient) this.target;
          Bundle bundle = new Bundle();
          // The session id is passed to cancelInstall as its own argument, and this bundle carries
          // only the version code.
          bundle.putInt("playcore_version_code", 11003);
          ((SplitInstallService) client.serviceConnection.service).cancelInstall(client.packageName, this.sessionId, bundle, new CancelInstallCallback(client, this.completion));
        } catch (RemoteException e) {
          SplitInstallClient.logger.error(e, "cancelInstall(%d)", this.sessionId);
          // Unlike the session-failed branch, this one fails the completion, with the
          // RemoteException wrapped in a RuntimeException, so anyone waiting on the cancel gets a
          // result.
          this.completion.fail(new RuntimeException(e));
        }
        return; }
  }
}
