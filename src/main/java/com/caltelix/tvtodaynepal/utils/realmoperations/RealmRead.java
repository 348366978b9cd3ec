/*
 * Runs queries on the given Realm and returns live results that stay bound to it. They are usable
 * only on that Realm's thread and only while the Realm is open.
 */
package com.caltelix.tvtodaynepal.utils.realmoperations;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.notification.NotificationData;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Reads of the records the app keeps in Realm.
 */
public class RealmRead {

    /** The stored account, or null when nobody has signed in. */
    public static User findUser(Realm realm) {
        // With more than one stored row this returns whichever comes first, which may not be the
        // last row that isLoggedIn callers read.
        return realm.where(User.class).findFirst();
    }

    /** Every stored account row; callers read the loggedin flag of the last one. */
    public static RealmResults<User> isLoggedIn(Realm realm) {
        return realm.where(User.class).findAll();
    }

    /** Every stored movie, for the continue-watching row. */
    public static RealmResults<Movie> findMovie(Realm realm) {
        return realm.where(Movie.class).findAll();
    }

    /** The stored movies of one category. */
    public static RealmResults<Movie> findMovieByCategory(Realm realm, int categoryId) {
        // Matches movieCategoryId exactly. A category with no stored movies gives an empty result,
        // not null.
        return realm.where(Movie.class).equalTo("movieCategoryId", categoryId).findAll();
    }

    /** Every stored notification. */
    public static RealmResults<NotificationData> findNotificationData(Realm realm) {
        return realm.where(NotificationData.class).findAll();
    }
}
