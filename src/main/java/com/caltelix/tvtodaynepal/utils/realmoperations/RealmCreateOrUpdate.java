/*
 * Each method runs a synchronous executeTransaction on the given Realm. It must be called on that
 * Realm's thread and blocks until the write is done, and if the block throws, the transaction is
 * cancelled.
 */
package com.caltelix.tvtodaynepal.utils.realmoperations;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.entity.news.NewsData;
import com.caltelix.tvtodaynepal.entity.notification.NotificationData;

import java.util.List;

import io.realm.Realm;

/**
 * Writes to Realm, each in its own transaction; rows with a stored primary key are replaced.
 */
public class RealmCreateOrUpdate {

    /** Stores the account (one row per userId). */
    public static void addUserInfo(final User user, Realm realm) {
        realm.executeTransaction(r -> r.insertOrUpdate(user));
    }

    /** Stores the news lists of each category with their items; an item the user saved stays saved. */
    public static void saveNewsRealm(final List<NewsData> newsData, Realm realm) {
        realm.executeTransaction(r -> {
            for (NewsData category : newsData) {
                for (DataNews item : category.getData()) {
                    // The stored copy is read by guid before insertOrUpdate overwrites the row, so
                    // the old saved flag carries over; an item not stored yet gets false.
                    DataNews stored = r.where(DataNews.class).equalTo("guid", item.getGuid()).findFirst();
                    item.setSaved(stored != null && stored.getSaved());
                }
            }
            // Runs after the loop in the same transaction, so the flags set above are written
            // together with the items.
            r.insertOrUpdate(newsData);
        });
    }

    /** Stores the notifications (one row per id). */
    public static void addNotification(final List<NotificationData> notifications, Realm realm) {
        realm.executeTransaction(r -> r.insertOrUpdate(notifications));
    }
}
