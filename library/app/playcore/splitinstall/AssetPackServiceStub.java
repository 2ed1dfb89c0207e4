/*
 * Abstract base joining BinderStub with AssetPackService, built with a null interface descriptor.
 */
package app.playcore.splitinstall;

public abstract class AssetPackServiceStub extends BinderStub implements AssetPackService {
    public static final int FLAG_NONE = 0;

    protected AssetPackServiceStub() {
        super(null);
    }
}
