/*
 * Only the static deleteFromRealm exists; Realm's instance methods such as isValid and isManaged
 * are absent.
 */
package io.realm;

/**
 * Stands in for Realm Java's {@code io.realm.RealmObject}: the base class of the app's stored
 * models. It holds no state, so Gson and Parcel see only the model's own fields.
 */
public abstract class RealmObject implements RealmModel {

    /** Removes a stored object (one that a query found) from its store. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        Realm.removeStored(object);
    }
}
