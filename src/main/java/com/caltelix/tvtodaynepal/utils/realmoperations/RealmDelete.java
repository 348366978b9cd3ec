/*
 * All three deletes run in one transaction, so either every signed-in record is removed or, if the
 * transaction fails, none are.
 */
package com.caltelix.tvtodaynepal.utils.realmoperations;

import com.caltelix.tvtodaynepal.entity.PopupMessage;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.UserMessage;

import io.realm.Realm;

/**
 * Deletes from Realm.
 */
public class RealmDelete {

    /**
     * Removes the signed-in account's records: the user and the popup and user messages that came
     * with its login. Cached catalogue data (channels, movies, the version check) stays.
     */
    public static void clearDataLogout(Realm realm) {
        // delete(Class) removes every row of that class, not only the current user's rows.
        realm.executeTransaction(r -> {
            r.delete(User.class);
            r.delete(PopupMessage.class);
            r.delete(UserMessage.class);
        });
    }
}
