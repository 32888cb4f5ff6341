/*
 * Opens settings, taps the contact row and follows to the feedback screen. Submit starts disabled
 * and is enabled by picking a reason, here the last option. Submitting yields an ACTION_SEND
 * intent with a mailto: selector, the feedbackEmail address, a subject made of the app name plus "
 * Feedback", and a body that lists the chosen reason as a "- " line.
 */
package com.norsalix.art.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings' contact row opens feedback; picking a reason and submitting opens the mail intent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One content server for the class, started before any screen opens.
        ColoringServer.start();
    }

    @Test
    public void submitOpensTheMailToTheFlavourAddress() {
        SettingsActivity settings = Screens.open(SettingsActivity.class);
        settings.findViewById(R.id.tv_contact_us).performClick();
        FeedbackActivity feedback = Screens.next(settings, FeedbackActivity.class);

        // tvSubmit is read as a field of the activity, not looked up by id.
        assertFalse(feedback.tvSubmit.isEnabled());
        RecyclerView list = feedback.findViewById(R.id.rv_item_list);
        // The last reason, "Others", asks for a mail.
        list.scrollToPosition(FeedbackActivity.feedbackOptions.size() - 1);
        // The scroll only takes effect after a layout pass; without the idle,
        // findViewHolderForAdapterPosition can return null for a row that was off screen.
        Screens.idle(100);
        list.findViewHolderForAdapterPosition(FeedbackActivity.feedbackOptions.size() - 1).itemView.performClick();
        assertTrue(feedback.tvSubmit.isEnabled());
        feedback.tvSubmit.performClick();

        // The first submit earns a reward, and the mail waits for its animation.
        Screens.idle(1000);
        Intent mail = Screens.started(feedback);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The outer intent is ACTION_SEND, and the mailto: selector narrows which apps can handle
        // it to mail handlers.
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertArrayEquals(new String[]{FeedbackActivity.feedbackEmail}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(feedback.getString(R.string.app_name) + " Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("- " + feedback.getString(R.string.feedback_others)));
    }
}
