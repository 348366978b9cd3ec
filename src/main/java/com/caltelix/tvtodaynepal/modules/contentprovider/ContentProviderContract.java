/*
 * Holds the constants that name the provider authority, its base content URI and the column names
 * of the user row that LoginAsNettvProvider returns from query. TaskColumns supplies the cursor's
 * column names, so renaming a string here changes what callers must look up.
 */
package com.caltelix.tvtodaynepal.modules.contentprovider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ContentProviderContract {

    public static final String AUTHORITY = "com.ott.ntv.contentprovider.RaiProvider";

    public static final String TABLE_USER= "user";

    public static final Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY);

    private boolean loggedin;

    private String userType;

    public static final class TaskColumns implements BaseColumns {

       // BaseColumns have id as a primary key.
        public static final String _ID = "userId";

        public static final String USERNAME = "username";

        public static final String USERBALANCE = "userBalance";

        public static final String USEREMAIL = "userEmail";

        public static final String AVATAR = "avatar";

        public static final String TOKEN = "token";

        public static final String FIRST_NAME = "firstName";

        public static final String LAST_NAME = "lastName";

        public static final boolean LOGGEDIN= false;

        public static final int isTrial = 0;

        public static final String CREATEDAT= "createdAt";

        public static final boolean PREMIUM= false;

        public static final String TELEPHONE= "telephone";

        public static final String NAME = "name";

        public static final String FACEBOOK_ID = "facebookId";

        public static final String SIGN_UP_DATE = "signupDate";
    }




}
