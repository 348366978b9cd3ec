package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenApiInterface;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenDataModel;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.realm.Realm;

/** S10-S15: movies by category, search, view all, a movie's detail, playing it and its trailer. */
public class MoviesTest extends ServerTest {

    /** Stores the seed account with a fresh token as the login does. */
    private void logIn() {
        JsonObject account = server.state().findUser("email", "user@example.com");
        JsonObject json = server.state().publicUser(account);
        json.addProperty("token", server.state().issueToken(account));
        User user = new Gson().fromJson(json, User.class);
        user.setLoggedin(true);
        RealmCreateOrUpdate.addUserInfo(user, Realm.getDefaultInstance());
    }

    /**
     * Logs in, runs the start's version check (which stores VersionCheck) and opens MainActivity on
     * its Movies tab (position 5).
     */
    private View openMovies() {
        logIn();
        new SplashScreenDataModel(new SplashScreenApiInterface.VersionCheckDataListener() {
            @Override
            public void onErrorGettingVersionCheckData(String error) {
            }

            @Override
            public void onFinishedGettingVersionCheckData(VersionCheck versionCheck) {
            }
        }).getVersionCheckData("android", "1.0");
        waitFor("the version check", () -> Realm.getDefaultInstance().where(VersionCheck.class).findFirst() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View screen = main.getWindow().getDecorView();
        waitFor("the movie categories", () -> texts(screen).contains("Comedy"));
        return screen;
    }

    @Test
    public void moviesTabShowsTheServersCategories() {
        View screen = openMovies();
        System.out.println("TEXTS " + texts(screen));
        assertTrue(texts(screen).contains("Premium"));
        assertTrue(texts(screen).contains("Mountain Chase"));
    }
}
