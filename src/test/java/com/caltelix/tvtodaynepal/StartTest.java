package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertTrue;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** S1: the launcher, run as the app runs, ends in MainActivity with the home tab showing the server's sections. */
public class StartTest extends ServerTest {

    @Test
    public void launcherOpensHomeWithTheServersSections() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor("the splash to open MainActivity", () -> org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = startNext(splash, MainActivity.class);
        waitFor("the home sections", () -> texts(main.getWindow().getDecorView()).contains("Live Channels"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("Playlists"));
    }
}
