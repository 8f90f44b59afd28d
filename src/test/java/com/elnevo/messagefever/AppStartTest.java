/*
 * Drives the app from its launcher activity to the side-menu screen, once online and once with no
 * active network. The online case checks the categories screen, its five rows and its title, and
 * that a push token and a device id were saved in preferences. The offline case checks that the
 * splash still hands over to the main screen, after at least three seconds. It also checks that no
 * token was saved and that the connection alert was shown.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;

import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.ui.CategoryFragment;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppHarness {

    @Test
    public void launcherOpensCategoriesAndRegistersForPush() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        BaseSideMenuActivity main = next(splash, BaseSideMenuActivity.class);
        // The rows fill in asynchronously, so the count is polled until it reaches five rather
        // than read once.
        waitUntil(() -> rowCount(main.findViewById(R.id.recyclerViewCat)) == 5);
        Fragment shown = main.getFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof CategoryFragment);
        assertEquals("CATEGORIES", text(main, R.id.toolbarTitle));
        assertFalse(Pref.getValue(main, Config.GCMTOKEN, "").isEmpty());
        assertNotEquals("", Pref.getValue(main, Config.PREF_UDID, ""));
    }

    @Test
    public void offlineStartWaitsThenOpensCategoriesWithoutRegistering() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes the app find no connection from its very first
        // check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long started = System.currentTimeMillis();
        BaseSideMenuActivity main = next(launch(), BaseSideMenuActivity.class);
        // The clock starts before launch, so this measures the whole hand-over from splash to main
        // screen.
        assertTrue(System.currentTimeMillis() - started >= 3000);
        assertEquals("", Pref.getValue(main, Config.GCMTOKEN, ""));
        assertEquals(main.getString(R.string.connectionErrorMessage), alertMessage());
    }
}
