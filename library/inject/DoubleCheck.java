/*
 * Caches the value of a wrapped supplier so it is produced at most once, using double-checked
 * locking. get() reads the volatile instance without locking. Only while that field still holds
 * the UNINITIALIZED sentinel does it lock, recheck, call the supplier, compare the result with any
 * value a nested call stored, cache it and null out the supplier.
 */
package inject;

import lazy.LazyValue;
import supplier.ValueSupplier;

public final class DoubleCheck<T> implements ValueSupplier<T>, LazyValue<T> {
    /**
     * A unique sentinel object, so a supplier that returns null is still cached, since null is not
     * the sentinel.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueSupplier<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(ValueSupplier<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public static <P extends ValueSupplier<T>, T> ValueSupplier<T> asProvider(P provider) {
        // An existing DoubleCheck is returned unchanged rather than wrapped a second time.
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        return new DoubleCheck(provider);
    }

    public static Object checkReentrant(Object currentInstance, Object newInstance) {
        // Matching here means the same reference; a different but equal object still throws.
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    public final T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                if ((result = instance) == UNINITIALIZED) {
                    result = provider.get();

                    // A recursive call to get() may already have stored a different value.
                    checkReentrant(instance, result);
                    instance = result;

                    // Drop the provider once the value is cached.
                    provider = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        final T ret = (T) result;
        return ret;
    }
}
