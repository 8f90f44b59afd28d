/*
 * Calls each backend API class directly from a plain activity with the device id set to device-1,
 * and waits on Reply for its callback. The tests check what each call returns, what it writes to
 * the local tables and preferences, and how the server's state carries from one call to the next.
 * The counts asserted come from the server's seed data, which the harness resets before each test,
 * so every test starts from the same state.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elnevo.backend.FeedBackAPI;
import com.elnevo.backend.GetAboutUsAPI;
import com.elnevo.backend.GetNewBadgeMessageAPI;
import com.elnevo.backend.LikeAPI;
import com.elnevo.backend.ReceiveNotificationAPI;
import com.elnevo.backend.SearchMessageAPI;
import com.elnevo.backend.ShowRestrictedAPI;
import com.elnevo.backend.SyncAPI;
import com.elnevo.bean.AboutUsBean;
import com.elnevo.bean.CategoryBean;
import com.elnevo.bean.MessageBean;
import com.elnevo.bll.AboutUsBll;
import com.elnevo.bll.CategoryBll;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The API classes of com.elnevo.backend against the message server stand-in. */
public class ApiTest extends AppHarness {

    /**
     * A fresh activity before each test; it is the Context for the API calls, the stores and the
     * preferences.
     */
    private Activity screen;

    @Before
    public void device() {
        screen = screen();
        // The device id the API calls send; the last test blanks it to make the server refuse.
        Pref.setValue(screen, Config.PREF_UDID, "device-1");
    }

    /**
     * getCategoryListAll returns null when nothing is stored, and the for-each would then throw,
     * so callers use this only after a successful sync.
     */
    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (CategoryBean c : new CategoryBll(screen).getCategoryListAll())
            names.add(c.catName);
        return names;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<MessageBean> page(int catId, int page, int type) {
        Reply reply = new Reply();
        new GetNewBadgeMessageAPI(screen, catId, page, type, reply).execute();
        assertEquals(Config.API_SUCCESS, (int) reply.await().code);
        return (ArrayList<MessageBean>) reply.obj;
    }

    @Test
    public void syncStoresCategoriesCountersAndFlagsThenOnlyChanges() {
        Reply reply = new Reply();
        new SyncAPI(screen, 0, reply).execute();
        assertEquals(Config.API_SUCCESS, (int) reply.await().code);
        assertEquals(List.of("Love", "Friendship", "Funny", "Birthday", "Good Morning"), storedNames());
        assertEquals(6, Pref.getValue(screen, Config.PREF_TOTAL_CATEGORY, 0));
        assertEquals(38, Pref.getValue(screen, Config.PREF_TOTAL_MESSAGE, 0));
        assertTrue(Pref.getValue(screen, Config.PREF_RECEIVE_NOTIFICATION, false));
        assertFalse(Pref.getValue(screen, Config.PREF_SHOW_RESTRICTED, true));
        String timestamp = Pref.getValue(screen, Config.PREF_SYNC_TIMESTAMP, "");
        // Checks only the shape: a four-digit year, two-digit month and day, a plus sign, then
        // hours, minutes and seconds.
        assertTrue(timestamp, timestamp.matches("\\d{4}-\\d\\d-\\d\\d\\+\\d\\d:\\d\\d:\\d\\d"));

        // the next sync asks only for what changed since: a category removed here stays removed
        new CategoryBll(screen).deleteCategory(2);
        reply = new Reply();
        new SyncAPI(screen, 0, reply).execute();
        assertEquals(Config.API_SUCCESS, (int) reply.await().code);
        // Category 2 is not re-added, which shows the second sync fetched only changes.
        assertEquals(List.of("Love", "Funny", "Birthday", "Good Morning"), storedNames());
    }

    @Test
    public void listingsPageNewestOrMostLikedFirstAndEndEmpty() {
        // Ten messages per page; badgeDate is compared as a string, which orders by time only
        // because the format is fixed-width with the year first.
        ArrayList<MessageBean> newest = page(1, 1, 0);
        assertEquals(10, newest.size());
        for (int i = 1; i < newest.size(); i++)
            assertTrue(newest.get(i - 1).badgeDate.compareTo(newest.get(i).badgeDate) >= 0);
        // Pages of 10, 10 and 5 give category 1 twenty-five messages in this listing; page 4 comes
        // back empty, which is how a caller finds the end.
        assertEquals(5, page(1, 3, 0).size());
        assertTrue(page(1, 4, 0).isEmpty());

        ArrayList<MessageBean> liked = page(1, 1, 2);
        for (int i = 1; i < liked.size(); i++)
            assertTrue(liked.get(i - 1).counter >= liked.get(i).counter);
        // With type 2 the most liked come first, and 22 is the highest count in category 1.
        assertEquals(22, liked.get(0).counter);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchFindsTextInTheCategoryWithCountsAndDates() {
        Reply reply = new Reply();
        new SearchMessageAPI(screen, 1, 1, "heart", reply).execute();
        ArrayList<MessageBean> found = (ArrayList<MessageBean>) reply.await().obj;
        assertEquals(3, found.size());
        for (MessageBean m : found) {
            assertTrue(m.msg.toLowerCase().contains("heart"));
            assertEquals(1, m.cat_id);
            // Each result carries a badge date, then a space and the rest of its value.
            assertTrue(m.badgeDate.matches("\\d{4}-\\d\\d-\\d\\d .*"));
        }
        assertEquals(12, found.get(0).counter);

        reply = new Reply();
        new SearchMessageAPI(screen, 1, 3, "heart", reply).execute();
        // The same search changed only in its third argument returns an empty list, not a failure.
        assertTrue(((ArrayList<MessageBean>) reply.await().obj).isEmpty());
    }

    @Test
    public void likeReturnsTheNewCountThatLaterListingsShow() {
        int before = page(4, 1, 0).get(0).counter;
        // A second fetch is expected to return the same first message, since nothing changed the
        // listing between the two calls.
        int id = page(4, 1, 0).get(0).id;
        Reply reply = new Reply();
        new LikeAPI(screen, id, 1, reply).execute();
        // LikeAPI returns the updated message, with its count one higher.
        assertEquals(before + 1, ((MessageBean) reply.await().obj).counter);
        // A fresh listing shows the new count, so the server keeps the like and not just the
        // returned bean.
        assertEquals(before + 1, page(4, 1, 0).get(0).counter);
    }

    @Test
    public void feedbackIsSent() {
        Reply reply = new Reply();
        new FeedBackAPI(screen, "reader@example.com", "Lovely app", reply).execute();
        assertEquals(Config.API_SUCCESS, (int) reply.await().code);
        // The server records each submission as the email and the text joined by a colon and a
        // space.
        assertEquals(List.of("reader@example.com: Lovely app"), server.feedback);
    }

    @Test
    public void settingsFlagsAreStoredOnceTheServerAccepts() {
        Reply reply = new Reply();
        new ReceiveNotificationAPI(screen, 0, reply).execute();
        assertEquals(Config.API_SUCCESS, (int) reply.await().code);
        // The server accepted 0, and only then is the flag stored, as false; below,
        // ShowRestrictedAPI with 1 stores true.
        assertFalse(Pref.getValue(screen, Config.PREF_RECEIVE_NOTIFICATION, true));

        reply = new Reply();
        new ShowRestrictedAPI(screen, 1, reply).execute();
        assertEquals(Config.API_SUCCESS, (int) reply.await().code);
        assertTrue(Pref.getValue(screen, Config.PREF_SHOW_RESTRICTED, false));

        // the server keeps them for this device: a sync brings them back
        Pref.setValue(screen, Config.PREF_SHOW_RESTRICTED, false);
        new SyncAPI(screen, 0, reply = new Reply()).execute();
        reply.await();
        // Both flags come from the sync reply, not from what the device held: the restricted flag
        // cleared locally is set again.
        assertTrue(Pref.getValue(screen, Config.PREF_SHOW_RESTRICTED, false));
        assertFalse(Pref.getValue(screen, Config.PREF_RECEIVE_NOTIFICATION, true));
    }

    @Test
    public void aboutUsPagesAreStored() {
        Reply reply = new Reply();
        new GetAboutUsAPI(screen, reply).execute();
        // The callback's object holds the two pages, and AboutUsBll reads the same two from the
        // store in the same order.
        assertEquals(2, ((ArrayList<?>) reply.await().obj).size());
        ArrayList<AboutUsBean> stored = new AboutUsBll(screen).getAboutUs();
        assertEquals(2, stored.size());
        assertTrue(stored.get(1).desc.startsWith("Tell us what you think"));
    }

    @Test
    public void refusalsBadRepliesAndNoServerEndInFailure() {
        // the server refuses: code above 0
        Reply reply = new Reply();
        // Feedback with empty text is refused.
        new FeedBackAPI(screen, "reader@example.com", "", reply).execute();
        assertEquals(Config.API_FAIL, (int) reply.await().code);
        // The server refuses a like for an id it holds no message for.
        new LikeAPI(screen, 9999, 1, reply = new Reply()).execute();
        assertEquals(Config.API_FAIL, (int) reply.await().code);
        Pref.setValue(screen, Config.PREF_UDID, "");
        new ShowRestrictedAPI(screen, 1, reply = new Reply()).execute();
        assertEquals(Config.API_FAIL, (int) reply.await().code);
        // A refused call leaves the preference untouched, and the server's reason is shown as an
        // alert.
        assertFalse(Pref.getValue(screen, Config.PREF_SHOW_RESTRICTED, false));
        assertEquals("Missing field: udId", alertMessage());

        // a reply that is not the expected JSON
        String sync = Config.API_SYNC;
        // The image's bytes are not JSON, so the sync fails before storing anything.
        Config.API_SYNC = Config.HOST + "/images/1.png";
        try {
            new SyncAPI(screen, 0, reply = new Reply()).execute();
            assertEquals(Config.API_FAIL, (int) reply.await().code);
            // With no category stored, getCategoryListAll gives null rather than an empty list.
            assertNull(new CategoryBll(screen).getCategoryListAll());
        } finally {
            // Config values are static and shared by later tests, so the real address is restored
            // even when an assertion fails.
            Config.API_SYNC = sync;
        }

        // nothing listening: the listing says so
        String listing = Config.API_GET_MESSAGE;
        Config.API_GET_MESSAGE = "http://127.0.0.1:1/get_page_new.php";
        try {
            new GetNewBadgeMessageAPI(screen, 1, 1, 0, reply = new Reply()).execute();
            assertEquals(Config.API_FAIL, (int) reply.await().code);
            // When the connection fails, the listing API shows connectionErrorMessage in an alert
            // as well as reporting failure.
            assertEquals(screen.getString(R.string.connectionErrorMessage), alertMessage());
        } finally {
            Config.API_GET_MESSAGE = listing;
        }
    }
}
