/*
 * Binder-facing contract for asset-pack operations. Every method takes the calling package name
 * and an options Bundle and answers through an AssetPackCallback, never by a return value. Most
 * also carry a params Bundle.
 */
package app.playcore.splitinstall;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AssetPackService extends IInterface {
    void extractAssetPack(String packageName, Bundle params, Bundle options, AssetPackCallback callback);

    void keepAlive(String packageName, Bundle options, AssetPackCallback callback);

    void notifyModuleCompleted(String packageName, Bundle params, Bundle options, AssetPackCallback callback);

    void getLocation(String packageName, Bundle params, Bundle options, AssetPackCallback callback);

    /**
     * Takes a raw list of packs in place of the params Bundle.
     */
    void getPackStatesList(String packageName, List packs, Bundle options, AssetPackCallback callback);

    void getPackInfo(String packageName, Bundle options, AssetPackCallback callback);

    void getSession(String packageName, Bundle params, Bundle options, AssetPackCallback callback);
}
