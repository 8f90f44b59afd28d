/*
 * Checks the theme picker. Tapping a colour swatch stores that colour under the header, button,
 * counter and search-line keys, repaints the toolbar at once and shows the tick on that swatch. A
 * second swatch then repaints the toolbar again and moves the tick. The test then opens the Funny
 * category to show that a later screen takes the stored colour for its header and its action menu.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.ui.CategoryFragment;
import com.elnevo.ui.MsgListActivity;
import com.elnevo.ui.ThemeFragment;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

import org.junit.Test;

public class ThemesTest extends AppHarness {

    /**
     * Only fits views with a plain colour background: any other drawable makes the cast throw
     * ClassCastException.
     */
    static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void swatchIsStoredRepaintsTheBarMovesTheTickAndColoursLaterScreens() {
        BaseSideMenuActivity main = launchApp();
        showScreen(main, R.id.menuThemes, ThemeFragment.class);
        int teal = main.getResources().getColor(R.color.ColorTeal);
        main.findViewById(R.id.colorTeal).performClick();
        for (String key : new String[] {Config.PREF_HEADER_COLOR, Config.PREF_FAB_COLOR,
                Config.PREF_COUNTER_COLOR, Config.PREF_SEARCHLINE_COLOR})
            assertEquals(teal, Pref.getValue(main, key, 0));
        assertEquals(teal, colour(main.findViewById(R.id.toolbar)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgTrueTeal).getVisibility());

        int darkRed = main.getResources().getColor(R.color.ColorDarkRed);
        main.findViewById(R.id.colorDarkRed).performClick();
        assertEquals(darkRed, colour(main.findViewById(R.id.toolbar)));
        assertEquals(View.GONE, main.findViewById(R.id.imgTrueTeal).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgTrueDarkRed).getVisibility());

        showScreen(main, R.id.menuCategories, CategoryFragment.class);
        // The category rows fill after the screen is shown, so they are awaited before
        // openCategory looks one up by name.
        waitUntil(() -> rowCount(main.findViewById(R.id.recyclerViewCat)) > 0);
        MsgListActivity list = openCategory(main, "Funny");
        assertEquals(darkRed, colour(list.findViewById(R.id.headerMain)));
        ViewGroup menu = (ViewGroup) list.findViewById(R.id.multiple_actions);
        // The last child is checked because onFinishInflate adds the main button after the
        // inflated actions, and setNormalColor paints only that button.
        assertEquals(darkRed, colour(menu.getChildAt(menu.getChildCount() - 1)));
    }
}
