/*
 * Requests runtime permissions in a way that works on both old and new Android releases. Null or
 * empty names are rejected first. On API 23 and later the preparer hook gets a chance to run, then
 * the platform request is made, and its result arrives through the activity's own callback. Older
 * releases have no runtime prompt, so the current grant state is read from the package manager and
 * handed to the activity if it implements PermissionResultCallback; otherwise nothing is reported.
 */
package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.compat.CompatBase;
import app.text.MessageFormatter;

import java.util.Arrays;

public final class PermissionCompat extends CompatBase {

    public interface PermissionRequestPreparer {
        void prepareForPermissionRequest();
    }

    public interface PermissionResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static final int UNSET = 0;

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException(MessageFormatter.format(
                        android.support.v4.media.d_2.a("Permission request for permissions "),
                        Arrays.toString(permissions), " must not contain null or empty values"));
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity instanceof PermissionRequestPreparer) {
                ((PermissionRequestPreparer) activity).prepareForPermissionRequest();
            }
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof PermissionResultCallback) {
            // Posting to the main looper delivers the result later on the UI thread instead of
            // inside this call, which matches the asynchronous platform path.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    int[] grantResults = new int[permissions.length];
                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();
                    int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        // Each entry gets PERMISSION_GRANTED or PERMISSION_DENIED, in the same
                        // order as the permissions array.
                        grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                    }
                    ((PermissionResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }
}
