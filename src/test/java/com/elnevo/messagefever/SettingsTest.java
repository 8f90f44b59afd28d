/*
 * Drives the settings screen through AppHarness helpers: each test launches the app, opens
 * settings from the side menu and clicks a toggle, then checks the stored preferences and any
 * alert. The notification and restricted toggles post the choice to the server, and the stored
 * flag changes only when the server accepts it. With no network, the connection alert appears and
 * the flag is left alone. The category preferences dialog writes accept 0 for an unticked category
 * into the category hide list.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ToggleButton;

import com.elnevo.bean.CategoryBean;
import com.elnevo.bll.CategoryBll;
import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.ui.CatgeoryDialogActivity;
import com.elnevo.ui.SettingFragment;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

import org.junit.Test;

public class SettingsTest extends AppHarness {

    /**
     * Every test below starts here, so the activity it returns is already showing SettingFragment.
     */
    static BaseSideMenuActivity settings() {
        BaseSideMenuActivity main = launchApp();
        showScreen(main, R.id.menuSettings, SettingFragment.class);
        return main;
    }

    @Test
    public void togglesSendTheirChoiceAndKeepItOnlyWhenTheServerAccepts() {
        BaseSideMenuActivity main = settings();
        ToggleButton notifications = (ToggleButton) main.findViewById(R.id.imgRecvNotification);
        assertTrue(notifications.isChecked());
        notifications.performClick();
        // The stored flag is polled for rather than read at once, because it is expected to change
        // after the click has returned.
        waitUntil(() -> !Pref.getValue(main, Config.PREF_RECEIVE_NOTIFICATION, true));

        // the server refuses a device without an id: the flag stays as it was
        Pref.setValue(main, Config.PREF_UDID, "");
        ToggleButton restricted = (ToggleButton) main.findViewById(R.id.imgShowRestricted);
        assertFalse(restricted.isChecked());
        restricted.performClick();
        // The refusal reaches the user as an alert carrying the server's own text for the empty
        // udId.
        waitUntil(() -> latestAlertOrNull() != null);
        assertEquals("Missing field: udId", alertMessage());
        assertFalse(Pref.getValue(main, Config.PREF_SHOW_RESTRICTED, false));
    }

    @Test
    public void offlineToggleShowsTheConnectionAlert() {
        BaseSideMenuActivity main = settings();
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        main.findViewById(R.id.imgRecvNotification).performClick();
        // alertMessage is read with no waitUntil, so the alert must already be up when the click
        // returns.
        assertEquals(main.getString(R.string.connectionErrorMessage), alertMessage());
        // Reading with default false proves that the true the toggle began with is still stored,
        // not merely absent.
        assertTrue(Pref.getValue(main, Config.PREF_RECEIVE_NOTIFICATION, false));
    }

    @Test
    public void categoryPreferencesToggleStoresAccept() {
        BaseSideMenuActivity main = settings();
        main.findViewById(R.id.txtCatPreference).performClick();
        CatgeoryDialogActivity dialog = next(main, CatgeoryDialogActivity.class);
        ToggleButton love = (ToggleButton) rows(dialog.findViewById(R.id.recyclerViewCat)).get(0)
                .findViewById(R.id.imgCategoryPreferences);
        assertTrue(love.isChecked());
        love.performClick();
        CategoryBean stored = new CategoryBll(main).getCategoryHideList().get(0);
        assertEquals("Love", stored.catName);
        assertEquals(0, stored.accept);
        // Row 0 is the clicked Love category and now has accept 0, while row 1 keeps 1, so one
        // click changes only its own row.
        assertEquals(1, new CategoryBll(main).getCategoryHideList().get(1).accept);
    }
}
