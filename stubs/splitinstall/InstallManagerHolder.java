// Stand-in for the holder of Play's shared split-install component (SplitInstallManagerFactory
// internals), under the name the app's inlined code uses.
package splitinstall;

public final class InstallManagerHolder {
    public static InstallComponent instance;

    private InstallManagerHolder() {
    }
}
