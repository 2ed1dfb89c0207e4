/*
 * Keeps key/value entries in a doubly linked list in insertion order, and finds them by a linear
 * scan with key equals. Every iterator handed out is registered as a removal listener. remove()
 * tells each listener about the entry before unlinking it, so an iterator can move its position
 * off that entry and keep going. Listeners sit in a weak map, so an iterator drops out once
 * nothing else references it. Entries are immutable, and no method replaces a value.
 */
package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Keys are the registered iterators; the Boolean values are never read.
     */
    public WeakHashMap<RemovalListener<K, V>, Boolean> iteratorListeners = new WeakHashMap<>();
    public LinkedEntry<K, V> head;
    public LinkedEntry<K, V> tail;
    public int size = 0;

    /**
     * Listeners run while the removed entry still has its prev and next links, because iterators
     * step from it; clearing the links first would strand them. Returns null when the key is
     * absent.
     */
    public V remove(K k) {
        final LinkedEntry<K, V> entry = findEntry(k);
        if (entry != null) {
            size--;
            if (!iteratorListeners.isEmpty()) {
                for (final RemovalListener<K, V> listeners : iteratorListeners.keySet()) {
                    listeners.onEntryRemoved(entry);
                }
            }
            final LinkedEntry<K, V> entryPrev = entry.prev;
            final LinkedEntry<K, V> newIterNext = entry.next;

            if (entryPrev == null) {
                head = newIterNext;
            } else {
                entryPrev.next = newIterNext;
            }

            if (newIterNext == null) {
                tail = entryPrev;
            } else {
                newIterNext.prev = entryPrev;
            }

            entry.next = null;
            entry.prev = null;
            return entry.value;
        }

        return null;
    }

    /**
     * Returns the first entry from head whose stored key equals k, or null once the loop runs off
     * the tail. Stored keys must be non-null because equals is called on them.
     */
    public LinkedEntry<K, V> findEntry(K k) {
        LinkedEntry<K, V> example = this.head;
        while (example != null) {
            if (example.key.equals(k)) {
                return example;
            }
            example = example.next;
        }
        return example;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LinkedEntryMap)) {
            return false;
        }

        LinkedEntryMap<?, ?> other = (LinkedEntryMap<?, ?>) o;
        // Sizes are compared first, then entries pairwise in list order, so the same entries in a
        // different order are unequal.
        if (size != other.size) {
            return false;
        }

        Iterator<Map.Entry<K, V>> iter = iterator();
        Iterator<?> otherIter = other.iterator();
        while (iter.hasNext() && otherIter.hasNext()) {
            Map.Entry<K, V> next = iter.next();
            Object nextOther = otherIter.next();
            if (!(next == null ? nextOther == null : next.equals(nextOther))) {
                return false;
            }
        }
        return !(iter.hasNext() || otherIter.hasNext());
    }

    @Override
    public final int hashCode() {
        // Sum of the entry hashes, which does not depend on order; each call registers another
        // iterator as a listener.
        int h = 0;
        for (Iterator<Map.Entry<K, V>> i = iterator(); i.hasNext(); ) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public final String toString() {
        // Entries a=1 and b=2 give "[a=1, b=2]"; an empty map gives "[]".
        StringBuilder b = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            b.append(i.next().toString());
            if (i.hasNext()) {
                b.append(", ");
            }
        }
        return b.append("]").toString();
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Iteration runs from head to tail as they are now; the registration keeps it valid across
        // remove().
        final AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(head, tail);
        iteratorListeners.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    public interface RemovalListener<K, V> {
        void onEntryRemoved(LinkedEntry<K, V> removedEntry);

    }

    /**
     * next() advances via stepForward, so this walks prev links from start to end. stepBackward
     * follows next links, pulling a removed end back towards start.
     */
    public static final class DescendingIterator<K, V> extends SupportIterator<K, V> {

        public DescendingIterator(LinkedEntry<K, V> start, LinkedEntry<K, V> end) {
            super(start, end);
        }

        @Override
        public final LinkedEntry<K, V> stepBackward(LinkedEntry<K, V> nextNode) {
            return nextNode.next;
        }

        @Override
        public final LinkedEntry<K, V> stepForward(LinkedEntry<K, V> node) {
            return node.prev;
        }
    }

    /**
     * next() advances via stepForward, which here follows next links, so iteration runs from head
     * to tail. stepBackward follows prev links, pulling a removed end back towards start.
     */
    public static final class AscendingIterator<K, V> extends SupportIterator<K, V> {

        public AscendingIterator(LinkedEntry<K, V> start, LinkedEntry<K, V> end) {
            super(start, end);
        }

        @Override
        public final LinkedEntry<K, V> stepBackward(LinkedEntry<K, V> nextNode) {
            return nextNode.prev;
        }

        @Override
        public final LinkedEntry<K, V> stepForward(LinkedEntry<K, V> node) {
            return node.next;
        }

    }

    /**
     * next is the entry the next call returns and end is the last one to return. hasNext turns
     * false after end has been returned or when both fields are cleared.
     */
    public static abstract class SupportIterator<K, V> implements Iterator<Map.Entry<K, V>>, LinkedEntryMap.RemovalListener<K, V> {

        public LinkedEntry<K, V> end;
        public LinkedEntry<K, V> next;

        public SupportIterator(LinkedEntry<K, V> start, LinkedEntry<K, V> end) {
            this.end = end;
            this.next = start;
        }

        public abstract LinkedEntry<K, V> stepBackward(final LinkedEntry<K, V> node);

        public abstract LinkedEntry<K, V> stepForward(final LinkedEntry<K, V> node);

        @Override
        public final void onEntryRemoved(LinkedEntry<K, V> removedEntry) {
            // Removing the only remaining entry to return ends iteration at once.
            if (end == removedEntry && removedEntry == next) {
                next = null;
                end = null;
            }
            if (end == removedEntry) {
                // End moves back one step toward start; for example, ascending over a, b, c with c
                // removed, end becomes b.
                end = stepBackward(end);
            }
            if (next == removedEntry) {
                // Skips past the removed entry, or ends iteration if it was the last one to
                // return. This runs after end may have moved, so the comparison uses the new end.
                next = next == end || end == null ? null : stepForward(next);
            }
        }

        @Override
        public final boolean hasNext() {
            return next != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            LinkedEntry<K, V> result = next;
            // Returning end, or having no end, sets next to null so hasNext becomes false.
            next = next == end || end == null ? null : stepForward(next);
            return result;
        }
    }

    /**
     * Follows live links instead of fixed bounds. current is the entry last returned, and
     * beforeStart means the next call returns head, so entries appended after creation are also
     * visited.
     */
    public final class ListenerIterator implements Iterator<LinkedEntry<K, V>>, RemovalListener<K, V> {

        public LinkedEntry<K, V> current;
        public boolean beforeStart = true;

        @Override
        public final void onEntryRemoved(LinkedEntry<K, V> removedEntry) {
            if (removedEntry == current) {
                // Steps back to the previous entry so next() returns what followed the removed
                // one. Removing head puts the iterator back before the start, so next() returns
                // the new head. prev is still set here because remove() notifies before unlinking.
                current = current.prev;
                beforeStart = current == null;
            }
        }

        @Override
        public final boolean hasNext() {
            return beforeStart
                    ? head != null
                    : (current != null && current.next != null);
        }

        @Override
        public final LinkedEntry<K, V> next() {
            LinkedEntry<K, V> result;
            if (beforeStart) {
                beforeStart = false;
                result = head;
            } else {
                result = current != null ? current.next : null;
            }
            current = result;
            return result;
        }
    }

    public final ListenerIterator newListenerIterator() {
        final ListenerIterator listenerIterator = new ListenerIterator();
        iteratorListeners.put(listenerIterator, Boolean.FALSE);
        return listenerIterator;
    }

    /**
     * Appends without checking for an existing key, so a duplicate key can be added; findEntry and
     * remove then reach only the first one. Returns the created entry.
     */
    public final LinkedEntry<K, V> appendEntry(K key, V value) {
        final LinkedEntry<K, V> newEntry = new LinkedEntry<>(key, value);
        size++;

        if (tail == null) {
            head = newEntry;
        } else {
            tail.next = newEntry;
            newEntry.prev = tail;
        }

        tail = newEntry;
        return newEntry;
    }


    /**
     * Keeps an existing value untouched and returns it; otherwise appends and returns null.
     */
    public V putIfAbsent(K key, V value) {
        LinkedEntry<K, V> oldValue = findEntry(key);
        if (oldValue != null) {
            return oldValue.value;
        }

        appendEntry(key, value);
        return null;
    }


    /**
     * Key and value are final and setValue throws, so an entry never changes after creation.
     * equals and hashCode call methods on both key and value, so neither may be null for them.
     */
    public static final class LinkedEntry<K, V> implements java.util.Map.Entry<K, V> {
        public final K key;
        public final V value;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;

        public LinkedEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof LinkedEntry<?, ?>)) {
                return false;
            }
            LinkedEntry<K, V> other = (LinkedEntry<K, V>) o;
            return key.equals(other.key) && value.equals(other.value);
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }
}
