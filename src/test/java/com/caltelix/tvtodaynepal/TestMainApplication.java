package com.caltelix.tvtodaynepal;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric's application for the tests (it picks up "Test" + the manifest's application class):
 * the app as given, except that Picasso's process-wide singleton, which the app sets once per
 * process, is cleared first because every test starts the application anew in one JVM, and that
 * Firebase is initialised here, as the manifest's FirebaseInitProvider does on a device (Robolectric
 * starts no providers).
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        super.onCreate();
    }
}
