/*
 * Binder callback that gets a session id and a Bundle when an install starts or is cancelled.
 */
package app.playcore.splitinstall;

import android.os.Bundle;
import android.os.IInterface;

public interface SplitInstallCallback extends IInterface {
    void onStartInstall(int sessionId, Bundle bundle);

    void onCancelInstall(int sessionId, Bundle bundle);
}
