/*
 * Checks a category's message list: paging as the list reaches its end, and recovery after an
 * offline or failed page. It also covers the like, random and all orderings, reading a long
 * message in full, search, and the alerts for an empty category or no match. love opens the Love
 * category and waits for its first page of ten rows. shown and likes read the adapter's items
 * directly, because laying the list out through rows can request the next page. The paging tests
 * rely on that: each rows call moves paging one step.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elnevo.bean.MessageBean;
import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.ui.FullMsgActivity;
import com.elnevo.ui.MsgListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MessagesTest extends AppHarness {

    static MsgListActivity love() {
        MsgListActivity list = openCategory(launchApp(), "Love");
        waitUntil(() -> rowCount(list.findViewById(R.id.recyclerViewMsg)) == 10);
        return list;
    }

    /** What the list holds, read without laying it out (a layout may ask for the next page). */
    static List<MessageBean> shown(MsgListActivity list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list.findViewById(R.id.recyclerViewMsg)).getAdapter();
        // Returns a copy of the item list, so later loads or reloads don't change it; the beans
        // inside are shared, so their counters still update.
        return new ArrayList<>(((MsgListActivity.MsgAdapter) adapter).getItemList());
    }

    static List<Integer> likes(MsgListActivity list) {
        List<Integer> likes = new ArrayList<>();
        for (MessageBean message : shown(list))
            likes.add(message.counter);
        return likes;
    }

    @Test
    public void scrollingToTheEndLoadsNextPagesUntilTheLast() {
        MsgListActivity list = love();
        View recycler = list.findViewById(R.id.recyclerViewMsg);
        // Each layout reaches the list's end and asks for one more page: 10 rows, then 20, then
        // 25.
        rows(recycler);
        waitUntil(() -> rowCount(recycler) == 20);
        rows(recycler);
        waitUntil(() -> rowCount(recycler) == 25);
        rows(recycler);
        // The third request adds no rows; the test waits for pageNo 4 and a hidden footer, then
        // checks that one more layout keeps 25.
        waitUntil(() -> list.pageNo == 4 && list.findViewById(R.id.footerViewProgressBar).getVisibility() == View.GONE);
        rows(recycler);
        assertEquals(View.GONE, list.findViewById(R.id.footerViewProgressBar).getVisibility());
        assertEquals(25, rowCount(recycler));
    }

    @Test
    public void pagingResumesAfterAnOfflineOrFailedPage() throws Exception {
        MsgListActivity list = love();
        View recycler = list.findViewById(R.id.recyclerViewMsg);
        View footer = list.findViewById(R.id.footerViewProgressBar);
        ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored after the offline step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rows(recycler);
        // With no network the page request stops at the connection alert and the footer is hidden
        // again, so paging can retry.
        assertEquals(list.getString(R.string.connectionErrorMessage), alertMessage());
        assertEquals(View.GONE, footer.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // Stopping the server makes the next page fail; the footer hiding shows the failure was
        // handled. Once the server is back, another layout loads page 2 and reaches 20 rows.
        server.stop();
        server = null;
        rows(recycler);
        waitUntil(() -> footer.getVisibility() == View.GONE);
        startServer();
        rows(recycler);
        waitUntil(() -> rowCount(recycler) == 20);
    }

    @Test
    public void leavingTheListWhileAPageLoadsIgnoresItsReply() {
        BaseSideMenuActivity main = launchApp();
        replyAfter(() -> {
            // Tapping the first category starts MsgListActivity. Building it from that intent and
            // destroying it at once leaves its page request unanswered until the screen is gone.
            rows(main.findViewById(R.id.recyclerViewCat)).get(0).performClick();
            ActivityController<MsgListActivity> list =
                    Robolectric.buildActivity(MsgListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            list.get().onBackPressed();
            list.pause().stop().destroy();
        });
    }

    @Test
    public void menuButtonsReloadPageOneInTheirOrder() {
        MsgListActivity list = love();
        String newest = shown(list).get(0).msg;
        // Under the default ordering the newest message is first, and the last step uses it to
        // recognise the return to that ordering.
        assertTrue(newest.startsWith("You are my today"));

        list.findViewById(R.id.action_like).performClick();
        // Sorting by likes puts the most-liked message, with 22, first; the loop checks that the
        // counts never rise down the page.
        waitUntil(() -> likes(list).get(0) == 22);
        assertEquals(10, likes(list).size());
        List<Integer> liked = likes(list);
        for (int i = 1; i < liked.size(); i++)
            assertTrue(liked.get(i - 1) >= liked.get(i));

        list.findViewById(R.id.action_random).performClick();
        // The random order counts as applied once the likes sequence differs from the sorted one;
        // the page still holds ten.
        waitUntil(() -> !likes(list).equals(liked));
        assertEquals(10, likes(list).size());

        list.findViewById(R.id.action_all).performClick();
        waitUntil(() -> shown(list).get(0).msg.equals(newest));
    }

    @Test
    public void rowActionsOpenAfterAnotherListingReplacesALongerOne() {
        MsgListActivity list = love();
        View recycler = list.findViewById(R.id.recyclerViewMsg);
        rows(recycler);
        waitUntil(() -> rowCount(recycler) == 20);
        // Row 15 is opened on a 20-row listing that page 3 then extends to 25. Reloading by likes
        // replaces it with ten rows, and row 0 must still open its overlay.
        MessageActionsTest.openRow(list, 15);
        waitUntil(() -> rowCount(recycler) == 25 && list.findViewById(R.id.footerViewProgressBar).getVisibility() == View.GONE);
        list.findViewById(R.id.action_like).performClick();
        waitUntil(() -> likes(list).size() == 10 && likes(list).get(0) == 22);
        MessageActionsTest.openRow(list, 0);
    }

    @Test
    public void longMessageReadMoreOpensTheFullMessage() {
        MsgListActivity list = love();
        for (View row : rows(list.findViewById(R.id.recyclerViewMsg))) {
            View readMore = row.findViewById(R.id.txtReadMore);
            // A visible Read more carries the full message in its tag; the test checks that it is
            // over 140 characters and that the full screen shows it rendered from HTML.
            if (readMore.getVisibility() == View.VISIBLE) {
                readMore.performClick();
                FullMsgActivity full = next(list, FullMsgActivity.class);
                assertEquals("LOVE", text(full, R.id.edtHeaderTitle));
                assertEquals(Html.fromHtml(readMore.getTag().toString()).toString(), text(full, R.id.txtFullMsg));
                assertTrue(readMore.getTag().toString().length() > 140);
                return;
            }
        }
        // Reached if page 1 of Love has no row with a visible Read more.
        throw new AssertionError("no read more on page 1");
    }

    @Test
    public void emptyCategoryAlertsAndOkClosesTheScreen() {
        MsgListActivity list = openCategory(launchApp(), "Good Morning");
        // pageNo is 1 once the first page request has run, and the empty-category alert follows
        // it.
        waitUntil(() -> list.pageNo == 1 && latestAlertOrNull() != null);
        assertEquals(list.getString(R.string.no_message_found), alertMessage());
        pressAlertButton();
        // Here OK finishes the list, unlike the no-match search below, where the list stays open.
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchShowsMatchesAndAlertsWhenNoneMatch() {
        MsgListActivity list = love();
        EditText search = (EditText) list.findViewById(R.id.edtSearchMsg);
        search.setText("heart");
        // The search runs on the editor's search action, not on each change of text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View recycler = list.findViewById(R.id.recyclerViewMsg);
        waitUntil(() -> rowCount(recycler) == 3);
        for (View row : rows(recycler)) {
            assertTrue(text(row, R.id.txtMsg).contains("heart"));
            // Each search result row shows a date badge.
            assertFalse(text(row, R.id.dateBadge).isEmpty());
        }

        search.setText("nothing like this");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rowCount(recycler) == 0);
        assertEquals(list.getString(R.string.no_message_found), alertMessage());
        pressAlertButton();
        assertFalse(list.isFinishing());
    }
}
