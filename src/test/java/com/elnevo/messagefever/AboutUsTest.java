/*
 * Drives the about-us menu item through the real launch flow. With the server reachable, the
 * joined pages open in FullMsgActivity under ABOUT US; with the request unable to connect and
 * nothing stored, the no_aboutus_found alert appears.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.ui.FullMsgActivity;
import com.elnevo.util.Config;

import org.junit.Test;

public class AboutUsTest extends AppHarness {

    @Test
    public void aboutUsShowsTheServersPages() {
        BaseSideMenuActivity main = launchApp();
        main.findViewById(R.id.menuAboutUs).performClick();
        FullMsgActivity about = next(main, FullMsgActivity.class);
        assertEquals("ABOUT US", text(about, R.id.edtHeaderTitle));
        String shown = text(about, R.id.txtFullMsg);
        // Checks that page order and joining hold: the text starts with the first page and ends
        // with the second.
        assertTrue(shown, shown.startsWith("Message Fever brings you short messages"));
        assertTrue(shown, shown.endsWith("Tell us what you think through the Feedback screen: we read every message."));
    }

    @Test
    public void aboutUsWithNothingStoredAlerts() {
        BaseSideMenuActivity main = launchApp();
        String pages = Config.API_GET_ABOUTUS;
        // Nothing listens on port 1, so the request fails; finally restores the static address,
        // which later tests share.
        Config.API_GET_ABOUTUS = "http://127.0.0.1:1/get_pages.php";
        try {
            main.findViewById(R.id.menuAboutUs).performClick();
            // No activity is expected here: with nothing stored, the listener alerts instead.
            waitUntil(() -> latestAlertOrNull() != null);
            assertEquals(main.getString(R.string.no_aboutus_found), alertMessage());
        } finally {
            Config.API_GET_ABOUTUS = pages;
        }
    }
}
