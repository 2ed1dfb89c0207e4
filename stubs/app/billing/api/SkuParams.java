// Stand-in for the Play billing library's per-SKU query parameter.
package app.billing.api;

public final class SkuParams {
    public final String sku;

    public SkuParams(String sku) {
        this.sku = sku;
    }
}
