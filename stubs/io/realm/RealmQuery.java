// Stand-in for Realm's RealmQuery (Realm cannot load on the JVM): filters the stored objects by
// their fields, read by name, and computes the aggregates the app asks for.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = new ArrayList<>(objects);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        objects.removeIf(object -> same(value(object, fieldName), value));
        return this;
    }

    RealmQuery<E> equalTo(String fieldName, Object value) {
        return keep(fieldName, value);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        results.addAll(objects);
        return results;
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    /** The largest value of a numeric field, or null when nothing matches. */
    public Number max(String fieldName) {
        Number max = null;
        for (E object : objects) {
            Number value = (Number) value(object, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) max = value;
        }
        return max;
    }

    /** The smallest value of a numeric field, or null when nothing matches. */
    public Number min(String fieldName) {
        Number min = null;
        for (E object : objects) {
            Number value = (Number) value(object, fieldName);
            if (min == null || value.doubleValue() < min.doubleValue()) min = value;
        }
        return min;
    }

    /** A long for integer fields, a double for floating ones; 0 when nothing matches. */
    public Number sum(String fieldName) {
        long longSum = 0;
        double doubleSum = 0;
        boolean floating = false;
        for (E object : objects) {
            Number value = (Number) value(object, fieldName);
            if (value instanceof Float || value instanceof Double) floating = true;
            longSum += value.longValue();
            doubleSum += value.doubleValue();
        }
        return floating ? (Number) doubleSum : (Number) longSum;
    }

    /** The mean of a numeric field, 0 when nothing matches. */
    public double average(String fieldName) {
        if (objects.isEmpty()) return 0;
        return sum(fieldName).doubleValue() / objects.size();
    }

    private RealmQuery<E> keep(String fieldName, Object expected) {
        objects.removeIf(object -> !same(value(object, fieldName), expected));
        return this;
    }

    private static boolean same(Object actual, Object expected) {
        if (actual instanceof Number && expected instanceof Number) {
            return ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
        }
        return Objects.equals(actual, expected);
    }

    private static Object value(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }
}
