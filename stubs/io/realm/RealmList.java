package io.realm;

import java.util.ArrayList;

/**
 * Stands in for Realm Java's {@code io.realm.RealmList}: the list type of a model's to-many
 * field. A plain list here; the store copies it with the model that holds it.
 */
public class RealmList<E> extends ArrayList<E> {
}
