/*
 * Static maps keep one RealmStore per configuration path for the whole process. getDefaultInstance
 * wraps the default configuration's store, creating it on first use, and init must run before any
 * configuration is built. Writes go through executeTransaction, whose write lock
 * checkInTransaction demands.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Stands in for Realm Java's {@code io.realm.Realm} (whose native library is built for Android
 * devices only): an in-memory object store with the members the app calls. There is one store per
 * configuration (directory and name) for the whole process; writes need a transaction, which one
 * thread at a time holds.
 */
public class Realm implements Closeable {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Object DEFAULT_MODULE = new Object();
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Remembers the app's files directory, where configurations place their stores. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        filesDir = app.getFilesDir();
    }

    static synchronized File filesDirectory() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** Opens the store of the default configuration. */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        RealmStore store = STORES.get(defaultConfiguration.getPath());
        if (store == null) {
            store = new RealmStore();
            STORES.put(defaultConfiguration.getPath(), store);
        }
        // Every call wraps the same process-wide store, and nothing ties an instance to its
        // thread, unlike Realm, whose instances are confined to the thread that opened them.
        return new Realm(store);
    }

    /** The module of the app's own model classes; any class is storable here. */
    public static Object getDefaultModule() {
        return DEFAULT_MODULE;
    }

    /** Marks this instance closed; the data stays in memory for other instances. */
    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Removes a stored object from whichever store holds it. */
    static synchronized void removeStored(RealmModel object) {
        for (RealmStore store : STORES.values()) {
            store.remove(Collections.singleton(object));
        }
    }

    /** Runs the transaction holding the write lock; an exception leaves it and is rethrown. */
    public void executeTransaction(Transaction transaction) {
        store.writeLock.lock();
        try {
            transaction.execute(this);
        } finally {
            // changed() runs even when the transaction throws.
            store.changed();
            store.writeLock.unlock();
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction at once, then posts onSuccess, or onError with what it threw, to the
     * calling thread's looper (the main looper on a thread without one).
     */
    public void executeTransactionAsync(Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        Throwable failure = null;
        try {
            // The transaction runs on the calling thread before this returns, unlike Realm, which
            // runs it on a background thread; only the callbacks are posted.
            executeTransaction(transaction);
        } catch (RuntimeException | Error e) {
            failure = e;
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        final Throwable error = failure;
        if (error == null) {
            if (onSuccess != null) {
                handler.post(onSuccess::onSuccess);
            }
        } else if (onError != null) {
            handler.post(() -> onError.onError(error));
        } else {
            Timber.e(error, "Async transaction failed");
        }
    }

    void checkInTransaction() {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Stores a copy of the object; its primary key must not be stored yet. */
    public void insert(RealmModel object) {
        checkInTransaction();
        store.save(object, false, new IdentityHashMap<>());
    }

    /** Stores a copy of the object, writing over the stored one with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        store.save(object, true, new IdentityHashMap<>());
    }

    /** Stores a copy of each object, writing over stored ones with the same primary key. */
    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : new ArrayList<>(objects)) {
            store.save(object, true, done);
        }
    }

    /** A copy of a stored object that later writes to the store leave alone. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        return (E) RealmStore.detach(object, new IdentityHashMap<>());
    }

    /** Copies of the stored objects that later writes to the store leave alone. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add((E) RealmStore.detach(object, done));
        }
        return copies;
    }

    /** Removes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.clear(clazz);
    }

    RealmStore store() {
        return store;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Work done inside a write transaction. */
    public interface Transaction {

        void execute(Realm realm);

        /** Told when an async transaction has been stored. */
        interface OnSuccess {
            void onSuccess();
        }

        /** Told what an async transaction threw. */
        interface OnError {
            void onError(Throwable error);
        }
    }
}
