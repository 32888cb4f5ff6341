/*
 * Opens the scratchcard event from the card row and checks the first visit. The rule panel shows
 * and closes, the card count reads zero, and next is disabled. The prize form then gets an invalid
 * address, which is refused, and a valid one, which the local server records for the event id. Get
 * more leaves for the picture list and finishes the screen.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchcardEventTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Test
    public void ruleCardsEmailEntryAndGetMore() {
        PaintingTaskListActivity main = Events.mainScreen();
        EventFragment page = Events.eventTab(main);
        // Tries each entry in the row until one starts the scratchcard screen, so the row's order
        // does not matter. The intent is then built into the activity by hand.
        Intent intent = Events.tapInCardRow(main, page, ScratchcardEventActivity.class);
        ScratchcardEventActivity scratch = Robolectric.buildActivity(ScratchcardEventActivity.class, intent).setup().get();
        Events.idle();
        // the first visit shows the rules; OK closes them
        assertEquals(View.VISIBLE, scratch.vRule.getVisibility());
        scratch.vRuleClose.performClick();
        assertEquals(View.GONE, scratch.vRule.getVisibility());
        assertEquals("Your cards: 0", scratch.tvYourCards.getText().toString());
        // nothing earned, so there is nothing to scratch next
        assertFalse(scratch.vNext.isEnabled());

        // the prize form: a bad address is refused here, a good one goes to the server
        scratch.etCongratulationInput.setText("not an address");
        scratch.tvCongratulationButton.performClick();
        scratch.etCongratulationInput.setText("kid@example.com");
        scratch.tvCongratulationButton.performClick();
        // The wait ends when the button disables. Only the good address reaches the server, so the
        // recorded list holds exactly one entry.
        Events.await("the address is sent", () -> !scratch.tvCongratulationButton.isEnabled());
        assertEquals(scratch.getString(R.string.thank_you), scratch.tvCongratulationButton.getText().toString());
        assertEquals(java.util.Collections.singletonList("kid@example.com"), ColoringServer.emailsFor("MGrfhk5e8e"));

        // get more: off to the pictures that earn cards
        scratch.vGetMore.performClick();
        // Read from the scratchcard activity's own shadow, since that activity started the list
        // screen.
        Intent list = shadowOf(scratch).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(scratch.isFinishing());
    }
}
