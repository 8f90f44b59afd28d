package com.elnevo.messagefever;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elnevo.backend.ResponseListener;
import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.ui.MsgListActivity;
import com.elnevo.util.Config;

import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import messageserver.MessageServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: runs the message server stand-in at the address the build gives the app
 * (messagefever.host), starts the app from its launcher and waits for the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    static MessageServer server;

    @Before
    public void startServer() throws Exception {
        // the category store's writes leave their helpers open; keep their leak reports out of the log
        dalvik.system.CloseGuard.setReporter((message, allocationSite) -> { });
        if (server == null) {
            int port = URI.create(System.getProperty("messagefever.host")).getPort();
            server = new MessageServer(port, Paths.get(System.getProperty("messagefever.seed")));
        }
        server.reset();
    }

    /** Lets the main looper and the app's background work run until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Runs the steps while the server holds back its replies, then lets them arrive: whatever the
     * steps left behind must take them without an exception.
     */
    public static void replyAfter(Runnable steps) {
        synchronized (server) {
            steps.run();
            ShadowLog.clear();
        }
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Config.TAG))
            if (item.throwable != null)
                throw new AssertionError(item.msg, item.throwable);
    }

    /** Starts the activity the given one asked Android to start, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!type.getName().equals(intent[0].getComponent().getClassName()))
            fail("started " + intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Starts the manifest's launcher activity as Android's launcher does. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher, then the main screen once the categories are synced. */
    public static BaseSideMenuActivity launchApp() {
        BaseSideMenuActivity main = next(launch(), BaseSideMenuActivity.class);
        waitUntil(() -> rowCount(main.findViewById(R.id.recyclerViewCat)) > 0);
        return main;
    }

    /** Taps a category on the main screen and opens its message list. */
    public static MsgListActivity openCategory(BaseSideMenuActivity main, String name) {
        for (View row : rows(main.findViewById(R.id.recyclerViewCat))) {
            if (text(row, R.id.txtCat).equals(name)) {
                row.performClick();
                return next(main, MsgListActivity.class);
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** Taps a side-menu item and waits for its screen. */
    public static <T extends Fragment> T showScreen(BaseSideMenuActivity main, int item, Class<T> type) {
        main.findViewById(item).performClick();
        waitUntil(() -> type.isInstance(main.getFragmentManager().findFragmentById(R.id.content_frame)));
        return type.cast(main.getFragmentManager().findFragmentById(R.id.content_frame));
    }

    public static int rowCount(View recycler) {
        RecyclerView.Adapter adapter = ((RecyclerView) recycler).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Lays the list out so every row is bound, and returns the rows. */
    public static List<View> rows(View recycler) {
        RecyclerView list = (RecyclerView) recycler;
        int width = list.getWidth() > 0 ? list.getWidth() : 320;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(list.getChildAt(i));
        list.requestLayout();
        return rows;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static AlertDialog latestAlertOrNull() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static AlertDialog latestAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        return alert;
    }

    public static String alertMessage() {
        return shadowOf(latestAlert()).getMessage().toString();
    }

    public static void pressAlertButton() {
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    /** A plain screen to run API calls from. */
    public static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What an API call reports back. */
    public static class Reply implements ResponseListener {
        public String tag;
        public Integer code;
        public Object obj;

        @Override
        public void onResponce(String tag, int code, Object obj) {
            this.tag = tag;
            this.code = code;
            this.obj = obj;
        }

        public Reply await() {
            waitUntil(() -> code != null);
            return this;
        }
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }
}
