// Stand-in for the Play billing library's internal immutable list backed by an array (its EMPTY is
// the library's empty list).
package billingsupport;

public final class ArrayReadOnlyList<E> extends ReadOnlyList<E> {
    public static final ArrayReadOnlyList EMPTY = new ArrayReadOnlyList(new Object[0]);

    private final Object[] items;

    public ArrayReadOnlyList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
