/*
 * Checks the main screen's event tab once its events have loaded from the local server. The first
 * card event and the theme event are shown, the card event's dates are listed, and four more
 * card-list events fill the row. Tapping the two entries starts the matching activities with their
 * event ids.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Before
    public void forgetEvents() {
        // Clears events cached by other test classes in the same process, so the tab loads them
        // from the server.
        Events.forgetEvents();
    }

    @Test
    public void eventTabShowsTheRunningEventsAndOpensThem() {
        PaintingTaskListActivity main = Events.mainScreen();
        EventFragment page = Events.eventTab(main);
        assertEquals(View.VISIBLE, page.cardEventContainer.getVisibility());
        assertEquals(View.VISIBLE, page.clThemeEventContainer.getVisibility());
        TextView duration = page.clCardFirst.findViewById(R.id.tv_duration);
        // Only the year is checked, so the test holds under any local date format; the shown text
        // serves as the failure message.
        assertTrue(duration.getText().toString(), duration.getText().toString().contains("2030"));
        // the other running card-list events (scratchcard, badge, princess, swim) are in the row below
        assertEquals(4, page.cardAdapter.getItemCount());

        page.clCardFirst.performClick();
        Events.idle();
        // Each tap's intent is taken from the main activity's shadow queue and checked, not
        // launched. This is why the second tap's intent is the next one read.
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(CardEventActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("Cv7Ev3nt01", card.getStringExtra("extra_id"));

        page.clThemeEventContainer.performClick();
        Events.idle();
        Intent puzzle = shadowOf(main).getNextStartedActivity();
        assertEquals(PuzzleEventActivity.class.getName(), puzzle.getComponent().getClassName());
        // The two screens receive the event id under different extra keys: extra_id for the card
        // event and id for the puzzle event.
        assertEquals("Pz1Ev3nt02", puzzle.getStringExtra("id"));
    }
}
