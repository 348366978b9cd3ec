/*
 * Exposes the first locally stored Realm User to other apps as a one-row cursor through the
 * ContentProvider interface. onCreate sets the default Realm configuration that query later opens
 * with Realm.getDefaultInstance, so the provider depends on the system calling onCreate before any
 * query. Each query opens and closes its own Realm instance and copies the user's fields into a
 * MatrixCursor, so no Realm object outlives the method. Insert, update, delete and getType do
 * nothing, which leaves the provider read-only.
 */
package com.caltelix.tvtodaynepal.modules.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltelix.tvtodaynepal.entity.User;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class LoginAsNettvProvider extends ContentProvider {

    private static final int ITEM_LIST = 1;
    private static final int ITEM_ID = 2;
    private static final int PHOTO_LIST = 5;
    private static final int PHOTO_ID = 6;
    private static final int TASKS = 100;
    private static final int TASKS_WITH_ID = 101;
    private static final int ENTITY_LIST = 10;
    private static final int ENTITY_ID = 11;

    // UriMatcher used to determine which database request is being made.
    private static final UriMatcher sUriMatcher;
    static {
        Uri.parse("content://com.ott.ntv.contentprovider.LoginAsNettvProvider/users");
        // Uris that match no registered path map to UriMatcher.NO_MATCH; only AUTHORITY plus the
        // "user" path maps to TASKS.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(ContentProviderContract.AUTHORITY, "user", TASKS);
    }

    public LoginAsNettvProvider() {
    }

    @Override
    public boolean onCreate() {
        Realm.init(this.getContext());
        // compactOnLaunch lets Realm compact the file when it is first opened; returning true
        // reports to the system that the provider loaded.
        RealmConfiguration configuration = new RealmConfiguration.Builder().compactOnLaunch().build();
        Realm.setDefaultConfiguration(configuration);
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri,
                        @Nullable String[] projection,
                        @Nullable String selection,
                        @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        sUriMatcher.match(uri);
        Realm realm = Realm.getDefaultInstance();
        // The column order here must match the value order in addRow below, because MatrixCursor
        // pairs names and values by position.
        final MatrixCursor cursor = new MatrixCursor(new String[]{
                ContentProviderContract.TaskColumns._ID,
                ContentProviderContract.TaskColumns.USERNAME,
                ContentProviderContract.TaskColumns.USERBALANCE,
                ContentProviderContract.TaskColumns.USEREMAIL,
                ContentProviderContract.TaskColumns.AVATAR,
                ContentProviderContract.TaskColumns.TOKEN,
                ContentProviderContract.TaskColumns.FIRST_NAME,
                ContentProviderContract.TaskColumns.LAST_NAME,
                ContentProviderContract.TaskColumns.LOGGEDIN+"",
                ContentProviderContract.TaskColumns.TELEPHONE
        });
        User user = realm.where(User.class).findFirst();
        // With no stored user the caller gets a cursor that has the columns but zero rows, and the
        // Realm is still closed first.
        if (user == null) {
            realm.close();
            return cursor;
        }
        cursor.addRow(new Object[] { user.getUserId(),
                user.getUsername(),
                user.getUserBalance(),
                user.getUserEmail(),
                user.getAvatar(),
                user.getToken(),
                user.getFirstName(),
                user.getLastName(),
                user.isLoggedin()+"",
                user.getTelephone()
        });
        Log.v("RealmDB",user.toString());
        // The row holds plain values read through the getters, so closing the Realm here leaves
        // the returned cursor usable.
        realm.close();

        return cursor;
    }

    @
    Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @
    Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
