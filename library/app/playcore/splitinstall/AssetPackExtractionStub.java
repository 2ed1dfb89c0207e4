/*
 * Receives incoming extraction-service binder transactions and routes them to
 * AssetPackExtractionServiceImpl, so every subclass must be that class at runtime or the casts
 * throw. Code 2 reads a Bundle and a callback binder and hands both to handleExtraction. Code 3
 * checks the caller, clears the pack storage directory and answers through the callback. Any other
 * code returns false so the caller can treat the transaction as unhandled.
 */
package app.playcore.splitinstall;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import assetpacks.AssetPackExtractionServiceImpl;
import assetpacks.AssetPackStorageUtils;

public abstract class AssetPackExtractionStub extends BinderStub {
    public AssetPackExtractionStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data) {
        // Stays null when the parcel carries no callback binder.
        AssetPackCallbackProxy callback = null;
        if (code != 2) {
            if (code != 3) {
                return false;
            }

            Parcelable.Creator creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
                // When the binder's local interface is already an AssetPackCallbackProxy it is
                // reused; otherwise a new proxy wraps the binder.
                IInterface local = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (local instanceof AssetPackCallbackProxy) {
                    callback = (AssetPackCallbackProxy) local;
                } else {
                    callback = new AssetPackCallbackProxy(binder);
                }
            }

            AssetPackExtractionServiceImpl service = (AssetPackExtractionServiceImpl) this;
            service.logger.debug("clearAssetPackStorage AIDL call");
            // A caller that fails either check gets an empty Bundle through sendResult, which uses
            // transaction 3, and the storage is left untouched.
            if (!CallerVerifier.isKnownCaller(service.context) || !CallerVerifier.isPermittedCaller(service.context)) {
                callback.sendResult(new Bundle());
                return true;
            } else {
                AssetPackStorageUtils.clearDirectory(service.storage.getStorageDir());
                Bundle result = new Bundle();
                // Success is written inline with the same non-null flag layout as sendResult but
                // sent as transaction 4, so the two outcomes reach the callback under different
                // codes.
                Parcel reply = callback.obtainParcel();
                int marker = ParcelHelper.MARKER;
                // 1 marks a non-null Bundle
                reply.writeInt(1);
                result.writeToParcel(reply, 0);
                callback.transact(4, reply);
                return true;
            }
        } else {
            // Reads the Bundle first and then the strong binder, the same order as the code 3
            // branch.
            Parcelable.Creator creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
                IInterface local = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (local instanceof AssetPackCallbackProxy) {
                    callback = (AssetPackCallbackProxy) local;
                } else {
                    callback = new AssetPackCallbackProxy(binder);
                }
            }

            ((AssetPackExtractionServiceImpl) this).handleExtraction(bundle, callback);
            // Any reply from this branch comes from handleExtraction, so the transaction counts as
            // handled once that call returns.
            return true;
        }
    }
}
