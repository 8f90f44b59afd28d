/*
 * Checks the favourites screen against messages written straight through MessageBll: the listing,
 * opening a long one in full, removing one, and the alert shown when there are none. The favourite
 * helper builds a MessageBean with isfavourite set to 1 and passes it to verifyMessage. Favourites
 * therefore exist before the screen opens, without going through the message list.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elnevo.bean.MessageBean;
import com.elnevo.bll.MessageBll;
import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.ui.FavouriteFragment;
import com.elnevo.ui.FullMsgActivity;

import java.util.List;

import org.junit.Test;

public class FavouritesTest extends AppHarness {

    static void favourite(BaseSideMenuActivity main, int id, int catId, String msg, String date) {
        MessageBean bean = new MessageBean();
        bean.id = id;
        bean.cat_id = catId;
        bean.msg = msg;
        bean.date = date;
        bean.isfavourite = 1;
        new MessageBll(main).verifyMessage(bean);
    }

    @Test
    public void storedFavouritesAreListedReadMoreOpensAndRemoveTakesOneOut() {
        BaseSideMenuActivity main = launchApp();
        String longMsg = "A real friend is one who walks in when the rest of the world walks out. Thank you for "
                + "walking in every single time, for staying when it was hard, and for laughing with me.";
        // The expected order puts id 29, dated the 17th, above id 27, dated the 16th.
        favourite(main, 29, 2, longMsg, "17:December:2026 09:00:00 AM");
        favourite(main, 27, 2, "Friends are the family we choose, and that's why I chose you.", "16:December:2026 09:00:00 AM");
        showScreen(main, R.id.menuFavourites, FavouriteFragment.class);
        View recycler = main.findViewById(R.id.recyclerViewFavMsg);
        List<View> rows = rows(recycler);
        assertEquals(2, rows.size());
        assertEquals(longMsg, text(rows.get(0), R.id.txtFavMsg));
        assertEquals("Friends are the family we choose, and that's why I chose you.", text(rows.get(1), R.id.txtFavMsg));

        // Only the long message is opened through Read more; its cat_id 2 is shown as the
        // FRIENDSHIP header.
        rows.get(0).findViewById(R.id.txtReadMore).performClick();
        FullMsgActivity full = next(main, FullMsgActivity.class);
        assertEquals("FRIENDSHIP", text(full, R.id.edtHeaderTitle));

        // imgFavSetting opens the second row's actions, and imgDelete then removes message 27 from
        // both the list and the store, leaving 29.
        rows.get(1).findViewById(R.id.imgFavSetting).performClick();
        rows.get(1).findViewById(R.id.imgDelete).performClick();
        assertEquals(1, rowCount(recycler));
        assertEquals(29, new MessageBll(main).getFavMessageList().get(0).id);
        assertEquals(1, new MessageBll(main).getFavMessageList().size());
    }

    @Test
    public void noFavouritesAlertWhoseOkOpensCategories() {
        BaseSideMenuActivity main = launchApp();
        showScreen(main, R.id.menuFavourites, FavouriteFragment.class);
        assertEquals(main.getString(R.string.no_favourite_found), alertMessage());
        // Pressing OK on the empty alert is what sends the screen back to categories.
        pressAlertButton();
        FeedbackTest.backAtCategories(main);
    }
}
