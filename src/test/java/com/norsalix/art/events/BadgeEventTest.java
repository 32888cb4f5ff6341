/*
 * Robolectric tests of the badge event and badge quest screens, reached from the main screen
 * through the Events helpers. Each test reaches its screen through a tap, waits for it to load,
 * marks pictures done directly in TaskStore, then opens the screen again to check it counts them.
 * The TaskStore statuses set inside a test carry into the screens it opens afterwards in that same
 * test. The class starts ColoringServer once and calls Events.forgetEvents before each test.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvonix.lib.TaskBriefRepository;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BadgeEventTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /**
     * Runs before every test, before that test's first main screen is built.
     */
    @Before
    public void forgetEvents() {
        Events.forgetEvents();
    }

    /**
     * Taps the event card on the main screen's event tab, builds the badge event from the
     * resulting intent, and waits until its info and share view are set; because && binds tighter
     * than ||, the wait also ends when the screen is finishing, so assertFalse then reports that
     * case.
     */
    private static BadgeEventActivity openBadgeEvent() {
        PaintingTaskListActivity main = Events.mainScreen();
        EventFragment page = Events.eventTab(main);
        Intent intent = Events.tapInCardRow(main, page, BadgeEventActivity.class);
        BadgeEventActivity badge = Robolectric.buildActivity(BadgeEventActivity.class, intent).setup().get();
        Events.await("the badge event is loaded", () -> badge.badgeEventInfo != null && badge.vShare != null || badge.isFinishing());
        assertFalse(badge.isFinishing());
        return badge;
    }

    @Test
    public void tasksEarnTheBadgeThatCanThenBeSharedAndDownloaded() {
        BadgeEventActivity badge = openBadgeEvent();
        // The two task views hold the event's two pictures in this order.
        assertEquals("Jg2sD6fH8d", badge.taskView1.getTaskBrief().getId());
        assertEquals("Bn4xK1mV3e", badge.taskView2.getTaskBrief().getId());
        // no badge yet: share and download are off
        assertFalse(badge.vShare.isEnabled());
        assertFalse(badge.vDownload.isEnabled());

        badge.taskView1.performClick();
        Events.idle();
        // Tapping the first picture starts the painting screen.
        Intent paint = shadowOf(badge).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), paint.getComponent().getClassName());

        // the user paints both pictures to the end (the painting screen records them so)
        TaskStore.instance.updateStatus(badge.taskView1.getTaskBrief(), ExecuteStatus.Done);
        TaskStore.instance.updateStatus(badge.taskView2.getTaskBrief(), ExecuteStatus.Done);

        // A freshly built screen must read the new statuses; the wait holds until its info reports
        // all tasks finished, and share and download are then enabled.
        BadgeEventActivity again = openBadgeEvent();
        Events.await("the badge is earned", () -> again.badgeEventInfo.isFinishedAllTasks());
        assertTrue(again.vShare.isEnabled());
        assertTrue(again.vDownload.isEnabled());
    }

    /** The badge quests, opened by the library's badge-quest icon. */
    private static BadgeQuestActivity openBadgeQuests(PaintingTaskListActivity main) {
        main.findViewById(R.id.library_badge_quest).performClick();
        // The icon's click starts the quest screen, which Events.next turns into a running
        // activity; its quest list must reach two rows before it is returned.
        BadgeQuestActivity quests = Events.next(main, BadgeQuestActivity.class);
        Events.await("the quests are listed", () -> quests.quests.adapter.getItemCount() == 2);
        return quests;
    }

    @Test
    public void questsStayListedWhenTheScreenIsRecreated() {
        PaintingTaskListActivity main = Events.mainScreen();
        main.findViewById(R.id.library_badge_quest).performClick();
        Events.idle();
        // Builds the quest screen from the intent the main screen started, then recreates it as on
        // a configuration change.
        ActivityController<BadgeQuestActivity> screen = Robolectric.buildActivity(BadgeQuestActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        screen.recreate();
        // get() is called after recreate() so it returns the rebuilt activity; the wait then
        // checks that its quest page is attached again and lists both quests.
        BadgeQuestActivity quests = screen.get();
        Events.await("the shown page lists the quests", () -> quests.quests.isAdded() && quests.quests.adapter.getItemCount() == 2);
        assertEquals("Forest\n0 / 2 pictures", questText(quests, 0));
    }

    /**
     * Returns the text of row i in the quest page's badge list, whose item view is a TextView.
     */
    private static String questText(BadgeQuestActivity quests, int i) {
        return ((TextView) Events.shownInRow(quests.quests.requireView().findViewById(R.id.rv_badge_list), i).itemView).getText().toString();
    }

    @Test
    public void questsShowTheirProgressAndOpenTheirNextPicture() {
        PaintingTaskListActivity main = Events.mainScreen();
        BadgeQuestActivity quests = openBadgeQuests(main);
        assertEquals("Forest\n0 / 2 pictures", questText(quests, 0));

        // the user paints the oak leaf to the end: the Forest quest counts it and goes on with the pine cone
        TaskStore.instance.updateStatus(TaskBriefRepository.findBrief("Bq7Lf1Tr3e"), ExecuteStatus.Done);
        BadgeQuestActivity again = openBadgeQuests(main);
        Events.await("the oak leaf counts", () -> questText(again, 0).equals("Forest\n1 / 2 pictures"));
        // Tapping the Forest row then opens its next unfinished picture, the pine cone
        // "Bq8Pn3C0n5".
        Events.shownInRow(again.quests.requireView().findViewById(R.id.rv_badge_list), 0).itemView.performClick();
        Intent paint = shadowOf(again).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), paint.getComponent().getClassName());
        assertEquals("Bq8Pn3C0n5", paint.getStringExtra("extra_id"));
    }
}
