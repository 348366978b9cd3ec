package io.realm.internal;

/**
 * Stands in for Realm Java's {@code io.realm.internal.RealmObjectProxy}: the interface of the
 * generated proxy subclasses. The in-memory stand-in makes no proxies, so no model implements it.
 */
public interface RealmObjectProxy {

    /** Binds a proxy to its Realm before its constructor touches a field. */
    void realm$injectObjectContext();
}
