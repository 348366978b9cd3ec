/*
 * A query keeps field and value pairs, and run filters a copy of the store's rows of the class,
 * then sorts them.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Stands in for Realm Java's {@code io.realm.RealmQuery}: filters the stored objects of one class
 * on field values (fields named as in the model class) and sorts them.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Field sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose field equals the value (numbers compare by value). */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /** Orders the results by the field, ascending, nulls first. */
    public RealmQuery<E> sort(String fieldName) {
        sortField = RealmStore.field(clazz, fieldName);
        return this;
    }

    /** The matching objects; the list follows later writes to the store. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (RealmModel row : realm.store().rows(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = same(RealmStore.read(fields.get(i), row), values.get(i));
            }
            if (match) {
                // Rows go out as the stored instances, so editing one changes the store with no
                // transaction and no version change, where Realm throws IllegalStateException when
                // a managed object is changed outside a write transaction.
                rows.add((E) row);
            }
        }
        if (sortField != null) {
            Collections.sort(rows, (a, b) -> compare(RealmStore.read(sortField, a), RealmStore.read(sortField, b)));
        }
        return rows;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }
}
