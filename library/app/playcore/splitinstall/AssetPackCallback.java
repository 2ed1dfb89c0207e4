/*
 * Binder callback for asset-pack work, carrying progress, results, completion and a raw list of
 * pack states.
 */
package app.playcore.splitinstall;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AssetPackCallback extends IInterface {
    void onProgress(Bundle first, Bundle second);

    void onResult(Bundle result);

    void onComplete(Bundle first, Bundle second);

    void onStatesReceived(List states);
}
