/*
 * Follows a push message from broadcast to notification and into NotificationActivity, then runs
 * that screen's like and favourite actions. A second test leaves the screen while a like is still
 * in flight. The broadcast must start GCMNotificationIntentService, which the test runs by hand
 * with the same intent. The notification it posts under id 34 carries the intent that opens the
 * screen. The message's store entry is checked through MessageActionsTest.stored and MessageBll.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elnevo.bll.MessageBll;
import com.elnevo.ui.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A GCM push message: notification, then NotificationActivity and its actions. */
public class PushTest extends AppHarness {

    @Test
    public void pushMessageNotifiesAndOpensTheMessageWithItsActions() {
        Application app = RuntimeEnvironment.getApplication();
        // The extras m, title, id and cat_id are the push payload; id 34 is also the notification
        // id looked up below.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.elnevo.messagefever")
                .putExtra("m", "Another year older, another year wiser.<br />Happy birthday!")
                .putExtra("title", "Birthday").putExtra("id", "34").putExtra("cat_id", "4");
        app.sendBroadcast(push);
        // Lets the broadcast be delivered so that its receiver has started the service before it
        // is read.
        waitUntil(() -> true);
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), work.getComponent().getClassName());
        // Robolectric records the started service without running it, so its work is run here
        // directly with the same intent.
        Robolectric.buildIntentService(GCMNotificationIntentService.class, work).create().handleIntent();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(34);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        assertEquals("BIRTHDAY", text(screen, R.id.headerTitle));
        // The br tag in the payload is shown as a line break.
        assertEquals("Another year older, another year wiser.\nHappy birthday!", text(screen, R.id.txtMsg));

        screen.findViewById(R.id.imgSetting).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearShadowContent).getVisibility());
        screen.findViewById(R.id.imgLike).performClick();
        // the seed gives this message 8 likes; the server's new count replaces the local guess
        waitUntil(() -> text(screen, R.id.counterLike).equals("9"));
        // Liking writes message 34 to the store with its like flag set.
        assertEquals(1, MessageActionsTest.stored(screen, 34).like);
        screen.findViewById(R.id.imgLike).performClick();
        assertEquals("Already liked...!", alertMessage());

        screen.findViewById(R.id.imgAddFavourite).performClick();
        assertEquals(34, new MessageBll(screen).getFavMessageList().get(0).id);
        screen.findViewById(R.id.imgAddFavourite).performClick();
        // Turning the favourite off removes message 34 from the store entirely, so stored finds
        // nothing.
        assertEquals(null, MessageActionsTest.stored(screen, 34));
    }

    @Test
    public void leavingTheMessageWhileItsLikeIsSentIgnoresTheReply() {
        // The screen's own intent uses msg and msg_id, unlike the push payload's m and id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("msg", "Happy birthday!").putExtra("title", "Birthday")
                .putExtra("msg_id", "34").putExtra("cat_id", "4");
        // The like is sent and the screen destroyed before its reply arrives, which must then have
        // no effect.
        replyAfter(() -> {
            ActivityController<NotificationActivity> screen =
                    Robolectric.buildActivity(NotificationActivity.class, open).setup();
            screen.get().findViewById(R.id.imgSetting).performClick();
            screen.get().findViewById(R.id.imgLike).performClick();
            screen.get().onBackPressed();
            screen.pause().stop().destroy();
        });
    }
}
