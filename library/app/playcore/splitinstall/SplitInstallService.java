/*
 * Remote split-install contract that starts an install for a list of modules or cancels one by
 * session id, answering through a SplitInstallCallback.
 */
package app.playcore.splitinstall;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface SplitInstallService extends IInterface {
    void cancelInstall(String packageName, int sessionId, Bundle options, SplitInstallCallback callback);

    void startInstall(String packageName, List modules, Bundle options, SplitInstallCallback callback);
}
