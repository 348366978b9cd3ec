/*
 * Runs the app's launcher under Robolectric and follows the screens it opens. launch builds
 * SplashScreenActivity and waits until it asks for a given next screen. firstStart goes through
 * the product guide and returns the MainActivity that Skip opens. Both are static so other test
 * classes can start the app the same way. The second test relies on the first start leaving state
 * behind that makes the launcher skip the guide.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.productguide.ProductToolActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * S1 and S28: the launcher, run as the app runs. A first start shows the product guide, whose Skip
 * signs in a guest and opens MainActivity with the home tab showing the server's sections; a later
 * start goes straight to MainActivity.
 */
public class StartTest extends ServerTest {

    /** Runs the launcher until it asks for its next screen, and starts that screen. */
    static <T extends android.app.Activity> T launch(ServerTest test, Class<T> next) {
        // The splash decides where to go. awaitNext waits for it to request the next activity and
        // returns that screen as type T.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return test.awaitNext(splash, next);
    }

    /** A first start: the guide, then home as a guest. */
    static MainActivity firstStart(ServerTest test) {
        ProductToolActivity guide = launch(test, ProductToolActivity.class);
        ViewPager slides = guide.findViewById(R.id.production_toll_slider);
        // A slide fills the pager, which takes the screen above the controls.
        assertTrue(slides.getChildAt(0).findViewById(R.id.img_autoscroll_product_tool).getHeight() > slides.getRootView().getHeight() / 2);
        press(guide.findViewById(R.id.img_next));
        // img_next moves the pager from slide 0 to slide 1 synchronously.
        assertEquals(1, slides.getCurrentItem());
        // Skip signs in a guest and starts MainActivity.
        press(guide.findViewById(R.id.txt_skip));
        return test.startNext(guide, MainActivity.class);
    }

    @Test
    public void firstStartGoesThroughTheGuideToHomeAsAGuest() {
        MainActivity main = firstStart(this);
        waitFor("the home sections", () -> texts(main.getWindow().getDecorView()).contains("Live Channels"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("Playlists"));
        User guest = storedUser();
        // The guest sign-in is recorded as the stored user with the guest login type.
        assertEquals(LinkConfig.LOGIN_GUEST, guest.getUserType());
    }

    @Test
    public void laterStartOpensHomeDirectly() {
        // A first start is run in the same test so the stored state exists. The second launch then
        // goes to MainActivity instead of the guide.
        firstStart(this);
        MainActivity main = launch(this, MainActivity.class);
        waitFor("the home sections", () -> texts(main.getWindow().getDecorView()).contains("Live Channels"));
    }
}
