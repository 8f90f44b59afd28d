/*
 * Exercises the action overlay on rows of the Love message list: like with its server count,
 * favourite on and off, copy, and share through a chooser. It also covers edit and share, and the
 * alert when WhatsApp is missing. stored looks a message up by id in the full MessageBll list,
 * returning null when that list is null or lacks the id. Effects are checked both on screen and in
 * the store. shareTarget registers fake ACTION_SEND text handlers with the package manager before
 * the list is opened.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;

import com.elnevo.backend.LikeAPI;
import com.elnevo.bean.MessageBean;
import com.elnevo.bll.MessageBll;
import com.elnevo.ui.EditShareActivity;
import com.elnevo.ui.MsgListActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Like, favourite, copy, share, edit & share and WhatsApp on a row of the message list. */
public class MessageActionsTest extends AppHarness {

    /** A row of the list with its action overlay open. */
    static View openRow(MsgListActivity list, int index) {
        View row = rows(list.findViewById(R.id.recyclerViewMsg)).get(index);
        row.findViewById(R.id.imgSetting).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.linearShadowContent).getVisibility());
        return row;
    }

    static MessageBean stored(Context context, int id) {
        List<MessageBean> all = new MessageBll(context).getMessageListAll();
        if (all != null)
            for (MessageBean m : all)
                if (m.id == id)
                    return m;
        return null;
    }

    @Test
    public void likeShowsTheServerCountIsStoredAndASecondLikeSaysAlreadyLiked() {
        MsgListActivity list = MessagesTest.love();
        MessageBean first = MessagesTest.shown(list).get(0);
        int before = first.counter;
        // someone else likes it meanwhile: the server's count is 5 more than the row shows
        Reply earlier = new Reply();
        new LikeAPI(list, first.id, 5, earlier).execute();
        earlier.await();
        View row = openRow(list, 0);
        row.findViewById(R.id.imgLike).performClick();
        // The row first shows a local guess of one more; once the reply lands, the shared bean's
        // counter becomes the server's count, 5 earlier likes plus this one. For example, a row at
        // 12 shows 13, then 18.
        assertEquals(String.valueOf(before + 1), text(row, R.id.counterLike));
        waitUntil(() -> first.counter == before + 6);
        assertEquals(String.valueOf(before + 6),
                text(rows(list.findViewById(R.id.recyclerViewMsg)).get(0), R.id.counterLike));
        // The stored like flag is set, and a second tap on the same row then alerts instead of
        // liking.
        assertEquals(1, stored(list, first.id).like);

        openRow(list, 0).findViewById(R.id.imgLike).performClick();
        assertEquals("Already liked...!", alertMessage());
    }

    @Test
    public void favouriteOnAndOffIsStored() {
        MsgListActivity list = MessagesTest.love();
        int id = MessagesTest.shown(list).get(1).id;
        View row = openRow(list, 1);
        row.findViewById(R.id.imgAddFavourite).performClick();
        assertEquals(1, stored(list, id).isfavourite);
        assertEquals(1, new MessageBll(list).getFavMessageList().size());
        // The same button toggles: a second tap clears the flag, and with no favourites left
        // getFavMessageList returns null rather than an empty list.
        row.findViewById(R.id.imgAddFavourite).performClick();
        assertEquals(0, stored(list, id).isfavourite);
        assertNull(new MessageBll(list).getFavMessageList());
    }

    @Test
    public void copyPutsTheRenderedTextOnTheClipboard() {
        MsgListActivity list = MessagesTest.love();
        // Walks to the first message holding a br tag so the copy has markup to render; the loop
        // expects page 1 to contain one.
        int index = 0;
        while (!MessagesTest.shown(list).get(index).msg.contains("<br />"))
            index++;
        String msg = MessagesTest.shown(list).get(index).msg;
        rows(list.findViewById(R.id.recyclerViewMsg)).get(index).findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the text as Html.fromHtml renders it, not the raw stored markup.
        assertEquals(Html.fromHtml(msg).toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Each call adds one resolvable ACTION_SEND text/plain target under the given package, with an
     * activity name built from it.
     */
    private static void shareTarget(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    @Test
    public void shareLeavesOutFacebookAndEditShareSharesTheEditedText() {
        shareTarget("com.facebook.katana");
        shareTarget("com.example.mail");
        shareTarget("com.example.chat");
        MsgListActivity list = MessagesTest.love();
        String msg = MessagesTest.shown(list).get(0).msg;

        openRow(list, 0).findViewById(R.id.imgShare).performClick();
        // The share dialog's share entry starts a chooser whose main intent is the first remaining
        // target, with the rest as initial intents.
        latestDialog().findViewById(R.id.txtShareTitle).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail", first.getPackage());
        assertEquals(msg, first.getStringExtra(Intent.EXTRA_TEXT));
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // Of the three targets, Facebook's is left out: mail becomes the main intent and chat the
        // single extra one.
        assertEquals(1, others.length);
        assertEquals("com.example.chat", ((Intent) others[0]).getPackage());

        openRow(list, 0).findViewById(R.id.imgShare).performClick();
        latestDialog().findViewById(R.id.txtEditShare).performClick();
        EditShareActivity edit = next(list, EditShareActivity.class);
        assertEquals(msg, text(edit, R.id.edtEditMsg));
        ((android.widget.EditText) edit.findViewById(R.id.edtEditMsg)).setText("My own words");
        edit.findViewById(R.id.btnShare).performClick();
        // The edited text, not the stored message, goes into the chooser's wrapped intent.
        Intent shared = shadowOf(edit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My own words", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsAppMissingShowsItsAlert() {
        // With checkActivities on, starting an activity that nothing resolves fails; no WhatsApp
        // target is registered, so its launch fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MsgListActivity list = MessagesTest.love();
        openRow(list, 0).findViewById(R.id.imgwhatsapp).performClick();
        assertEquals(list.getString(R.string.whatsapp_alert), alertMessage());
        // After the failed launch the list stays open and no activity was started.
        assertFalse(list.isFinishing());
        assertTrue(shadowOf(list).getNextStartedActivity() == null);
    }
}
