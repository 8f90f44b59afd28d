/*
 * Checks the categories screen of the side-menu activity: which categories appear and in what
 * order, and how the search bar filters by prefix. It also covers the restricted-category setting,
 * opening a category's messages, and ignoring a sync reply that arrives after the screen is left.
 * The names helper reads the txtCat label of each row of recyclerViewCat in row order. Every list
 * assertion in the file compares against it.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.ui.CategoryFragment;
import com.elnevo.ui.FavouriteFragment;
import com.elnevo.ui.MsgListActivity;
import com.elnevo.ui.SettingFragment;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CategoriesTest extends AppHarness {

    static List<String> names(BaseSideMenuActivity main) {
        List<String> names = new ArrayList<>();
        for (View row : rows(main.findViewById(R.id.recyclerViewCat)))
            names.add(text(row, R.id.txtCat));
        return names;
    }

    @Test
    public void syncedActiveCategoriesInOrderAndSearchBarFiltersByPrefix() {
        BaseSideMenuActivity main = launchApp();
        // Five names by default; the restricted category stays out until the setting is turned on,
        // as a later test checks.
        assertEquals(List.of("Love", "Friendship", "Funny", "Birthday", "Good Morning"), names(main));

        main.findViewById(R.id.imgCatSearch).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.relSearch).getVisibility());
        EditText search = (EditText) main.findViewById(R.id.edtSearch);
        // The filter keeps names starting with the typed text: with F, Friendship and Funny stay
        // in their order while Love, Birthday and Good Morning go.
        search.setText("F");
        assertEquals(List.of("Friendship", "Funny"), names(main));
        search.setText("");
        assertEquals(5, names(main).size());

        // closing the bar drops its filter
        search.setText("F");
        main.findViewById(R.id.imgCatSearch).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.relSearch).getVisibility());
        assertEquals(5, names(main).size());
    }

    @Test
    public void leavingCategoriesWhileTheSyncRunsIgnoresItsReply() {
        // Per the test's name, these steps run while the sync is still unanswered. Switching to
        // favourites must leave its late reply without effect on the new screen.
        replyAfter(() -> {
            BaseSideMenuActivity main = next(launch(), BaseSideMenuActivity.class);
            // the store's read, then the sync, each with its progress dialog
            waitUntil(() -> ShadowDialog.getShownDialogs().size() == 2);
            showScreen(main, R.id.menuFavourites, FavouriteFragment.class);
        });
    }

    @Test
    public void restrictedCategoryShowsOnlyWithShowRestrictedOn() {
        BaseSideMenuActivity main = launchApp();
        assertTrue(!names(main).contains("Adult Jokes"));

        showScreen(main, R.id.menuSettings, SettingFragment.class);
        main.findViewById(R.id.imgShowRestricted).performClick();
        // The toggle is saved through preferences, so the flag is polled until true before
        // switching back.
        waitUntil(() -> Pref.getValue(main, Config.PREF_SHOW_RESTRICTED, false));

        showScreen(main, R.id.menuCategories, CategoryFragment.class);
        // Returning to categories rebuilds the list, which now takes in the restricted category.
        waitUntil(() -> names(main).contains("Adult Jokes"));
    }

    @Test
    public void tappingACategoryOpensItsMessages() {
        MsgListActivity list = openCategory(launchApp(), "Funny");
        // The header shows the category name upper-cased: Funny becomes FUNNY.
        assertEquals("FUNNY", text(list, R.id.headerTitle));
        waitUntil(() -> rowCount(list.findViewById(R.id.recyclerViewMsg)) == 3);
    }
}
