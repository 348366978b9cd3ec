/*
 * save copies an object into its class's table and follows its links, with done mapping each
 * source to its copy so that cycles and shared links are stored once. remove and clear drop rows,
 * then clear every remaining link to them, and detach copies the other way. The data sits in heap
 * maps, so unlike a file-backed Realm nothing outlasts the process.
 */
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Part of the in-memory stand-in for Realm Java (no counterpart of its own): the data of one
 * configuration. Objects are kept per class, as copies of what the app hands in, and linked
 * objects are kept in their own class as well. A version that changes on every write lets query
 * results know when to run again.
 */
final class RealmStore {

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** Held by the thread that is inside a write transaction. */
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private volatile int version;

    int version() {
        return version;
    }

    void changed() {
        version++;
    }

    private List<RealmModel> table(Class<?> type) {
        List<RealmModel> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return rows;
    }

    /** The stored objects of one class, in insertion order. */
    synchronized List<RealmModel> rows(Class<?> type) {
        return new ArrayList<>(table(type));
    }

    /**
     * Stores a copy of the object and of the objects it links to. An object whose primary key is
     * already stored is written over that one when {@code update} is set, and refused otherwise.
     *
     * @return the stored object
     */
    synchronized Object save(Object object, boolean update, Map<Object, Object> done) {
        Object stored = done.get(object);
        if (stored != null) {
            return stored;
        }
        Class<?> type = object.getClass();
        List<RealmModel> rows = table(type);
        Field key = primaryKey(type);
        Object id = key == null ? null : read(key, object);
        for (RealmModel row : rows) {
            if (row == object) {
                return object;
            }
            if (key != null && stored == null && Objects.equals(read(key, row), id)) {
                stored = row;
            }
        }
        if (stored != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + id);
        }
        boolean fresh = stored == null;
        if (fresh) {
            stored = newInstance(type);
        }
        done.put(object, stored);
        for (Field field : fields(type)) {
            // Values other than models and lists are stored as the very object handed in, so a
            // Date or byte[] the app later changes changes the stored field too, where Realm
            // copies the value.
            write(field, stored, copy(read(field, object), linked -> save(linked, update, done)));
        }
        if (fresh) {
            rows.add((RealmModel) stored);
        }
        changed();
        return stored;
    }

    /** Removes every object of the class, and the links to them. */
    synchronized void clear(Class<?> type) {
        remove(new ArrayList<Object>(table(type)));
    }

    /** Removes the given stored objects; links to them become null or leave their lists. */
    synchronized void remove(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        gone.addAll(objects);
        for (List<RealmModel> rows : tables.values()) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (gone.contains(rows.get(i))) {
                    rows.remove(i);
                }
            }
        }
        for (List<RealmModel> rows : tables.values()) {
            for (RealmModel row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(field, row);
                    if (gone.contains(value)) {
                        write(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(gone::contains);
                    }
                }
            }
        }
        changed();
    }

    /** A copy of a stored object (and of what it links to) that the store does not know. */
    static Object detach(Object value, Map<Object, Object> done) {
        return copy(value, object -> {
            Object copy = done.get(object);
            if (copy == null) {
                copy = newInstance(object.getClass());
                done.put(object, copy);
                for (Field field : fields(object.getClass())) {
                    write(field, copy, detach(read(field, object), done));
                }
            }
            return copy;
        });
    }

    /**
     * A field value as {@code save} and {@code detach} copy it: an object is handed to {@code model},
     * a list is copied item by item, and anything else is returned as it is.
     */
    private static Object copy(Object value, Function<Object, Object> model) {
        if (value instanceof RealmModel) {
            return model.apply(value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copy(item, model));
            }
            return list;
        }
        return value;
    }

    /** The persisted fields of a model class: not static, transient or {@code @Ignore}. */
    static synchronized List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Any field type is accepted and kept by reference, where Realm's annotation
                    // processor rejects types it does not support, such as java.util.List.
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    /** The persisted field of that name, as a Realm query names it. */
    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + type.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " needs a constructor without arguments", e);
        }
    }
}
