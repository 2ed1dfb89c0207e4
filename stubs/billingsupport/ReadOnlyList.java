// Stand-in for the Play billing library's internal immutable list.
package billingsupport;

import java.util.AbstractList;
import java.util.Collections;

public abstract class ReadOnlyList<E> extends AbstractList<E> {
    public static final ReadOnlyListIterator EMPTY_ITERATOR = new ReadOnlyListIterator(Collections.emptyList(), 0);

    @Override
    public ReadOnlyListIterator<E> listIterator(int index) {
        return new ReadOnlyListIterator<>(this, index);
    }
}
