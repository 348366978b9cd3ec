/*
 * Results run their query again only after the store's version moves, so a field edited in place
 * leaves their filter and order stale.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stands in for Realm Java's {@code io.realm.RealmResults}: the objects a query found. Like the
 * real one it is live: after a write to the store it runs its query again.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private int version;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        int now = realm.store().version();
        if (rows == null || now != version) {
            rows = query.run();
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Removes the found objects from the store; true if there were any. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> found = rows();
        if (found.isEmpty()) {
            return false;
        }
        realm.store().remove(found);
        return true;
    }
}
