/*
 * Receives Firebase instance ID token refresh callbacks and reads the current token from the
 * FirebaseInstanceId singleton whenever one arrives.
 */
package com.caltelix.tvtodaynepal.modules.pushnotification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseTokenService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    }
}
