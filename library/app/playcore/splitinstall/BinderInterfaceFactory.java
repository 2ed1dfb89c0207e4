/*
 * Converts a connected IBinder into the service object that the connection manager stores.
 */
package app.playcore.splitinstall;

import android.os.IBinder;

public interface BinderInterfaceFactory {
    Object castToInterface(IBinder binder);
}
