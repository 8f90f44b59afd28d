/*
 * Checks the feedback form on the side-menu activity. Each incomplete field raises its own alert,
 * and a valid form posts one entry to the test server, after which its alert's OK returns to
 * categories. Cancel returns there directly. The feedback helper launches the app, opens the form
 * and fills both fields. backAtCategories waits until the content frame holds a CategoryFragment
 * and is shared with FavouritesTest.
 */
package com.elnevo.messagefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.ui.CategoryFragment;
import com.elnevo.ui.FeedbackFragment;

import java.util.List;

import org.junit.Test;

public class FeedbackTest extends AppHarness {

    static BaseSideMenuActivity feedback(String mail, String msg) {
        BaseSideMenuActivity main = launchApp();
        showScreen(main, R.id.menuFeedback, FeedbackFragment.class);
        ((EditText) main.findViewById(R.id.edtFeedbackMail)).setText(mail);
        ((EditText) main.findViewById(R.id.edtFeedbackMsg)).setText(msg);
        return main;
    }

    static void backAtCategories(BaseSideMenuActivity main) {
        waitUntil(() -> main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof CategoryFragment);
    }

    @Test
    public void incompleteFormsAlertAndSendNothing() {
        // Validation is stepped through field by field: an empty address, then one without an at
        // sign, then a message of spaces only, each with its own string.
        BaseSideMenuActivity main = feedback("", "Lovely app");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals(main.getString(R.string.valid_email), alertMessage());
        ((EditText) main.findViewById(R.id.edtFeedbackMail)).setText("reader.example.com");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals(main.getString(R.string.valid_email_format), alertMessage());
        ((EditText) main.findViewById(R.id.edtFeedbackMail)).setText("reader@example.com");
        ((EditText) main.findViewById(R.id.edtFeedbackMsg)).setText("  ");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals(main.getString(R.string.valid_feedback_msg), alertMessage());
        // A pass of waitUntil gives queued work a chance to run, so a request sent by mistake
        // would reach server.feedback before the check.
        waitUntil(() -> true);
        assertTrue(server.feedback.isEmpty());
    }

    @Test
    public void sentFeedbackAlertsAndItsOkReturnsToCategories() {
        BaseSideMenuActivity main = feedback("reader@example.com", "Lovely app");
        main.findViewById(R.id.btnSubmit).performClick();
        // The post and its alert finish separately, so both are awaited before either is checked.
        waitUntil(() -> !server.feedback.isEmpty() && latestAlertOrNull() != null);
        // The server records each entry as the address, a colon and the message.
        assertEquals(List.of("reader@example.com: Lovely app"), server.feedback);
        assertEquals(main.getString(R.string.feedback_alert_msg), alertMessage());
        pressAlertButton();
        backAtCategories(main);
    }

    @Test
    public void cancelReturnsToCategories() {
        BaseSideMenuActivity main = feedback("", "");
        main.findViewById(R.id.btnCancel).performClick();
        backAtCategories(main);
    }
}
