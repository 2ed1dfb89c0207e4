// Stand-in for Play's split-install component (SplitInstallManagerFactory internals): it provides
// the one InstallManager of the process, under the names the app's inlined code uses.
package splitinstall;

import java.util.function.Supplier;

public final class InstallComponent {
    public final Supplier<InstallManager> managerProvider;

    public InstallComponent(ContextModule module) {
        InstallManager manager = new InstallManager(module.context);
        this.managerProvider = () -> manager;
    }
}
