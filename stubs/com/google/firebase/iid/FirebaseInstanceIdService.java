/*
 * Each start runs onTokenRefresh once, stops that start and asks not to be restarted.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stands in for firebase-iid's {@code FirebaseInstanceIdService} (removed in firebase-iid 18): a
 * plain service that calls {@link #onTokenRefresh()} each time it is started with the token event.
 */
public class FirebaseInstanceIdService extends Service {

    /** Called when the instance id token has been issued or replaced. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
