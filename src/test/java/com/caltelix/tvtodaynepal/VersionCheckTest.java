/*
 * Each test starts the splash activity against ServerTest's server, then polls with waitFor until
 * Realm's default store holds the answer before checking a detached copy of it. The second test
 * seeds an older record, so the splash must merge rather than create. The third changes the
 * server's seed before the splash runs and opens the main activity only once the answer is stored.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * The splash's version check through its data model: the server's answer is stored, a newer
 * channel time raises the refresh flag, and the main screen offers an update the stored answer
 * asks for.
 */
public class VersionCheckTest extends ServerTest {

    /**
     * Returns a detached copy of the first stored VersionCheck, or null while none exists, which
     * is what the waits poll for.
     */
    private VersionCheck stored() {
        Realm realm = Realm.getDefaultInstance();
        VersionCheck check = realm.where(VersionCheck.class).findFirst();
        return check == null ? null : realm.copyFromRealm(check);
    }

    @Test
    public void firstRunStoresTheServersAnswer() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor("the stored version check", () -> stored() != null);
        assertEquals("+977-1-4000000", stored().getSupportPhoneNumber());
        assertFalse(stored().getUpdateRequired());
    }

    @Test
    public void aNewerChannelTimeRaisesTheChannelRefresh() {
        VersionCheck old = new VersionCheck();
        // Channel time 1 is older than the server's 1764576000, while the movie and banner times
        // already equal it, so only the channel flag should rise.
        old.setChannel_updated_at(1);
        old.setMovie_updated_at(1764576000);
        old.setBanner_updated_at(1764576000);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(old));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // A record exists from the start here, so the wait is on the support phone number, which
        // only the server's merged answer fills in.
        waitFor("the merged version check", () -> stored().getSupportPhoneNumber() != null);
        assertTrue(stored().isUpdateChannelData());
        assertFalse(stored().isUpdateMovieData());
        assertEquals(1764576000, stored().getChannel_updated_at());
    }

    @Test
    public void anUpdateAnsweredBeforeTheMainScreenOpensIsOfferedThere() {
        server.state().seed().getAsJsonObject("version_check").addProperty("latest_version", "1.1");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor("the stored version check", () -> stored() != null);
        // The main screen opens only after the answer is stored, since the offer is read from the
        // stored record.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Update Available"));
    }
}
