/*
 * Supplies one fixed value given at construction, returning that same reference from every get().
 */
package inject;

import lazy.LazyValue;
import supplier.ValueSupplier;

public final class InstanceFactory<T> implements ValueSupplier, LazyValue<T> {
    public final T value;

    public InstanceFactory(T value) {
        this.value = value;
    }

    @Override
    public final T get () {
        return value;
    }
}
