/*
 * Decodes callback transactions from the split-install service and routes each one by its integer
 * code. Codes 2 and 4 unpack a session id and a Bundle and pass them to onStartInstall and
 * onCancelInstall, which subclasses implement. Every other known code treats this object as a
 * SplitInstallTaskCallback, removes its taskSource from the client's serviceManager and logs the
 * event. Code 6 goes further and fails that task with the error code taken from the Bundle.
 * dispatchTransaction reports whether it recognized a code, so codes outside 2 to 13 fall through
 * to false.
 */
package app.playcore.splitinstall;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import splitinstall.SplitInstallClient;
import splitinstall.SplitInstallErrorException;
import splitinstall.SplitInstallTaskCallback;

/**
 * Dispatches incoming callback transactions by code. Codes 2 and 4 go to the abstract methods. The
 * others assume this is a SplitInstallTaskCallback.
 */
public abstract class SplitInstallCallbackStub extends BinderStub implements SplitInstallCallback {
    /**
     * The descriptor names the callback interface in the same protocol namespace as the service
     * descriptor that SplitInstallServiceProxy uses.
     */
    public SplitInstallCallbackStub() {
        super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data) {
        // The Parcel must be read in exactly the sender's layout. Codes 2 to 5 start with an int
        // session id, codes 6 and 8 to 13 start directly with the Bundle, and code 7 holds only a
        // typed list of Bundles.
        switch (code) {
            // Each case reads its arguments in the order the sender wrote them, an int session id
            // and then a Bundle, even when the values go unused.
            case 2: {
                int sessionId = data.readInt();
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                this.onStartInstall(sessionId, bundle);
                break;
            }
            // This and the cases below remove the task from the service manager and only log. The
            // Bundle is read but not used.
            case 3: {
                int sessionId = data.readInt();
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                // For codes other than 2 and 4 the concrete subclass must be a
                // SplitInstallTaskCallback. Any other subclass throws ClassCastException here,
                // after the Parcel has already been read.
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                // The task is removed from serviceManager without completing taskSource, and the
                // session id read above is used only for the log message.
                callback.client.serviceManager.removeTask(callback.taskSource);
                SplitInstallClient.logger.info("onCompleteInstall(%d)", sessionId);
                break;
            }
            case 4: {
                int sessionId = data.readInt();
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                this.onCancelInstall(sessionId, bundle);
                break;
            }
            case 5: {
                int sessionId = data.readInt();
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                callback.client.serviceManager.removeTask(callback.taskSource);
                SplitInstallClient.logger.info("onGetSession(%d)", sessionId);
                break;
            }
            // Only the error case completes taskSource: it fails with the "error_code" value from
            // the Bundle.
            case 6: {
                // Unlike codes 2 to 5, no session id comes before the Bundle for this code.
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                callback.client.serviceManager.removeTask(callback.taskSource);
                // Bundle.getInt returns 0 when the key is absent, so a Bundle without error_code
                // fails the task with code 0. For example, error_code 7 logs onError(7) and fails
                // taskSource with SplitInstallErrorException(7).
                int errorCode = bundle.getInt("error_code");
                SplitInstallClient.logger.warn("onError(%d)", errorCode);
                // setException runs after removeTask, so the task has already left the
                // serviceManager when its failure is delivered.
                callback.taskSource.setException(new SplitInstallErrorException(errorCode));
                break;
            }
            // A list of Bundles is read and discarded. Nothing is read before it.
            case 7: {
                data.createTypedArrayList(Bundle.CREATOR);
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                callback.client.serviceManager.removeTask(callback.taskSource);
                SplitInstallClient.logger.info("onGetSessionStates");
                break;
            }
            // Codes 8 to 13 share one shape: a Bundle with no session id, then removal of the task
            // and a fixed log message.
            case 8: {
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                callback.client.serviceManager.removeTask(callback.taskSource);
                SplitInstallClient.logger.info("onDeferredUninstall");
                break;
            }
            case 9: {
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                callback.client.serviceManager.removeTask(callback.taskSource);
                SplitInstallClient.logger.info("onDeferredInstall");
                break;
            }
            case 10: {
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                callback.client.serviceManager.removeTask(callback.taskSource);
                SplitInstallClient.logger.info("onGetSplitsForAppUpdate");
                break;
            }
            case 11: {
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                callback.client.serviceManager.removeTask(callback.taskSource);
                SplitInstallClient.logger.info("onCompleteInstallForAppUpdate");
                break;
            }
            case 12: {
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                callback.client.serviceManager.removeTask(callback.taskSource);
                SplitInstallClient.logger.info("onDeferredLanguageInstall");
                break;
            }
            case 13: {
                Parcelable.Creator creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                SplitInstallTaskCallback callback = (SplitInstallTaskCallback) this;
                callback.client.serviceManager.removeTask(callback.taskSource);
                SplitInstallClient.logger.info("onDeferredLanguageUninstall");
                break;
            }
            // An unknown code returns false so the caller can handle it.
            default:
                return false;
        }

        // Every case that breaks reaches this line, so all recognized codes report handled, even
        // the many whose payload is discarded.
        return true;
    }
}
