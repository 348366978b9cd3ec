package io.realm;

/**
 * Stands in for Realm Java's {@code io.realm.RealmModel}: the marker of a class the store keeps.
 */
public interface RealmModel {
}
