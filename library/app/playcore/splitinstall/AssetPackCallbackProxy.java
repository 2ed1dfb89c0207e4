/*
 * Client-side proxy that sends one result Bundle to a remote extraction-service callback as
 * transaction 3, using the RemoteProxy parcel helpers.
 */
package app.playcore.splitinstall;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AssetPackCallbackProxy extends RemoteProxy {
    public AssetPackCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    public final void sendResult(Bundle result) {
        Parcel data = this.obtainParcel();
        int marker = ParcelHelper.MARKER;
        // 1 marks a non-null Bundle
        data.writeInt(1);
        // result must be non-null, because the flag written just before it says a Bundle follows.
        result.writeToParcel(data, 0);
        this.transact(3, data);
    }
}
