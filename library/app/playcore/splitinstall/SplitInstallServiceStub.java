/*
 * Abstract base joining BinderStub with SplitInstallService, built with a null interface
 * descriptor.
 */
package app.playcore.splitinstall;

public abstract class SplitInstallServiceStub extends BinderStub implements SplitInstallService {
    public static final int FLAG_NONE = 0;

    protected SplitInstallServiceStub() {
        super(null);
    }
}
