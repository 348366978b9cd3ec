/*
 * Resets static state left by earlier tests and initialises the SDKs before the app's own start-up
 * runs.
 */
package com.caltelix.tvtodaynepal;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric's application for the tests (it picks up "Test" + the manifest's application class):
 * the app as given, with the host's part that Robolectric leaves out. Firebase and Facebook are
 * initialised here, as their init providers in the manifest do on a device (Robolectric starts no
 * providers). Every test starts the application anew in one JVM, so the process-wide singletons
 * that a device would start empty are cleared first: Picasso's, which the app sets once per
 * process; the Snackbar manager, which would otherwise queue a test's snackbars behind the last
 * test's; EventBus, whose subscribers and sticky events would reach screens of earlier tests; and the
 * TV-shows data model, which holds the Realm of the test that made it. The main thread's
 * Choreographer also outlives each test: it can stay marked as having a frame scheduled whose
 * message went with the last test's queue, and then no view of this test is ever laid out and
 * everything posted behind the first layout's barrier waits for ever; it is reset as well.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        // Each field is set to null before super.onCreate, so the app and libraries build fresh
        // instances during this test.
        clear(Picasso.class, "singleton");
        clear("com.google.android.material.snackbar.SnackbarManager", "snackbarManager");
        clear(EventBus.class, "defaultInstance");
        clear("com.dordevex.tvshowlisting.TVShowDataModel", "tvShowDataModel");
        try {
            // The reset method is looked up by name through reflection. If it is missing or fails,
            // the IllegalStateException aborts the application's start, so the tests never run
            // against stale state.
            Method reset = Class.forName("org.robolectric.shadows.ShadowPausedChoreographer").getDeclaredMethod("resetChoreographers");
            reset.setAccessible(true);
            reset.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Guarded so a default Firebase app already registered in this JVM is not initialised a
        // second time.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        // The same guard applies to the Facebook SDK, which keeps its initialised flag across
        // tests.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this);
        }
        // Called last, so the app's own set-up sees cleared singletons and initialised SDKs.
        super.onCreate();
    }

    /**
     * type is either a Class or a fully qualified class name, for classes reached without an
     * import. The field must be static, since it is set with a null receiver. Any reflective
     * failure is rethrown unchecked so a wrong name stops the run.
     */
    private static void clear(Object type, String field) {
        try {
            Class<?> owner = type instanceof Class ? (Class<?>) type : Class.forName((String) type);
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
