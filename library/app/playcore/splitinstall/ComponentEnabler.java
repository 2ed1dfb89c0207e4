/*
 * Makes sure a manifest component is enabled, and enables it explicitly when needed. An explicit
 * enabled state returns at once, and an explicit disabled state is overridden. For any other state
 * the method looks the component up among the package's activities, services and providers and
 * returns if the manifest marks it enabled. A missing package, a missing component or a component
 * disabled in the manifest all lead to an explicit enable.
 */
package app.playcore.splitinstall;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
    public static void ensureComponentEnabled(PackageManager packageManager, ComponentName componentName) {
        int state = packageManager.getComponentEnabledSetting(componentName);
        // 1 = enabled explicitly, nothing to do
        if (state == 1) {
            return;
        }
        // 2 = disabled explicitly; any other state falls back to the manifest value
        if (state != 2) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 516);
                ComponentInfo[][] componentGroups = {packageInfo.activities, packageInfo.services, packageInfo.providers};
                ComponentInfo match = null;
                search:
                for (ComponentInfo[] group : componentGroups) {
                    if (group == null) {
                        continue;
                    }
                    for (ComponentInfo info : group) {
                        if (info.name.equals(className)) {
                            match = info;
                            break search;
                        }
                    }
                }
                if (match != null && match.isEnabled()) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Fall through and enable the component explicitly.
            }
        }
        // The explicit disabled state also reaches this call, so an explicitly disabled component
        // is switched back on.
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
    }
}
