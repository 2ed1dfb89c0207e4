/*
 * Marshals split-install calls into parcels for the remote service, sending cancelInstall as
 * transaction 4 and startInstall as transaction 2. Each call writes the package name, its request
 * argument, a presence flag with the options Bundle, and then the callback binder.
 */
package app.playcore.splitinstall;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class SplitInstallServiceProxy extends RemoteProxy implements SplitInstallService {
    public SplitInstallServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
    }

    @Override
    public final void cancelInstall(String packageName, int sessionId, Bundle options, SplitInstallCallback callback) {
        Parcel data = this.obtainParcel();
        data.writeString(packageName);
        data.writeInt(sessionId);
        int marker = ParcelHelper.MARKER;
        // 1 marks a non-null Bundle
        data.writeInt(1);
        // options must be non-null, because the flag already says a Bundle is present.
        options.writeToParcel(data, 0);
        // The cast requires the callback object to be an IBinder as well as a
        // SplitInstallCallback.
        data.writeStrongBinder((IBinder) callback);
        this.transact(4, data);
    }

    /**
     * Same layout as cancelInstall, but with a typed module list in place of the session id.
     */
    @Override
    public final void startInstall(String packageName, List modules, Bundle options, SplitInstallCallback callback) {
        Parcel data = this.obtainParcel();
        data.writeString(packageName);
        // writeTypedList writes the list size and then each element, so modules must hold
        // Parcelable objects.
        data.writeTypedList(modules);
        int marker = ParcelHelper.MARKER;
        // 1 marks a non-null Bundle
        data.writeInt(1);
        options.writeToParcel(data, 0);
        data.writeStrongBinder((IBinder) callback);
        this.transact(2, data);
    }
}
