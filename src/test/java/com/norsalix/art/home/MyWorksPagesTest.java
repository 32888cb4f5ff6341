/*
 * Drives the main screen's My Works tab under Robolectric. It checks that the done page (pager
 * item 1) and the collection page (item 2) list tasks that TaskStore marks finished or collected,
 * that the heart in a long-press preview collects a task and then un-collects it, and that the
 * badge row counts finished works and opens AchievementActivity. Helpers look up a brief by id,
 * reach a pager page's RecyclerView and search its adapter's current items. TaskStore state lasts
 * for the whole process, so the tests look for a task on a page instead of counting the page.
 */
package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvonix.lib.LibraryTaskListRepository;
import com.ixvonix.lib.PaintingTab;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TaskBriefRepository;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PaintingTaskLoveDialog;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My Works' done and collection pages list the tasks the device's database holds as finished or collected; a heart collects. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksPagesTest extends HomeTestBase {

    /**
     * Runs after each test: the two ids these tests mark done or collected are deleted from the
     * process-wide store, so later tests do not see those states.
     */
    @After
    public void forgetTasks() {
        TaskStore.instance.deleteTask("Lm8vT2cQ4b");
        TaskStore.instance.deleteTask("Jg2sD6fH8d");
        idle(1);
    }

    /**
     * Scans every brief that loadAllTasks returns. An absent id throws AssertionError instead of
     * returning null, so a missing fixture task fails at the lookup with its id in the message.
     */
    static PaintingTaskBrief brief(String id) {
        for (PaintingTaskBrief brief : TaskBriefRepository.loadAllTasks()) {
            if (brief.getId().equals(id)) {
                return brief;
            }
        }
        throw new AssertionError("no task " + id);
    }

    /**
     * instantiateItem is used here as a lookup of the page fragment for that position, as
     * detailOfAFinishedWork also does. Null comes back while the page has no view yet, and holds
     * reads that as not listed, so the call can be polled.
     */
    static RecyclerView page(MyWorksFragment myWorks, int position) {
        Fragment page = (Fragment) myWorks.pager.getAdapter().instantiateItem(myWorks.pager, position);
        return page.getView() == null ? null : page.requireView().findViewById(R.id.rv_painting_task_list);
    }

    /**
     * True only when some current item has the id and is not a recommendation row. A null page
     * gives false rather than throwing, so the check can sit inside waitFor conditions before the
     * page exists.
     */
    static boolean holds(RecyclerView page, String id) {
        if (page == null) {
            return false;
        }
        for (PaintingTaskBrief task : ((PaintingTaskListAdapter) page.getAdapter()).getCurrentItems()) {
            if (task.getId().equals(id) && !"recommend".equals(task.getRealFrom())) { // a work of the page, not a recommendation under them
                return true;
            }
        }
        return false;
    }

    /** Long-presses the task's card (the collect gesture while cards animate) and taps the preview's heart. */
    static void tapHeart(RecyclerView list, String id, FragmentManager dialogs) {
        // A list that was never measured and laid out has no bound view holders, so
        // findViewHolderForAdapterPosition would give null. An exact 1080 by 3000 pixel layout
        // binds holders for the rows that fit in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        List<PaintingTaskBrief> tasks = ((PaintingTaskListAdapter) list.getAdapter()).getCurrentItems();
        // Unlike holds, this loop does not skip recommendation rows, so every row carrying the id
        // gets the long press.
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getId().equals(id)) {
                list.findViewHolderForAdapterPosition(i).itemView.performLongClick();
            }
        }
        idle(1);
        // The preview is looked up in the FragmentManager the caller passes: the library list's
        // parent manager in one call, My Works' child manager in the other. findFragmentByTag
        // gives null if the dialog was added elsewhere.
        DialogFragment preview = (DialogFragment) dialogs.findFragmentByTag(PaintingTaskLoveDialog.TAG);
        preview.requireView().findViewById(R.id.iv_love).performClick();
        // dismissAllowingStateLoss closes the preview without throwing even if the activity state
        // was already saved.
        preview.dismissAllowingStateLoss();
        idle(1);
    }

    /**
     * The library is configured with a single featured list and reloaded before the main screen
     * starts. The heart is then tapped twice, once from the library and once from the collection
     * page, and each change is awaited before it is asserted.
     */
    @Test
    public void aHeartTapCollectsALibraryTaskAndAnotherTakesItOut() {
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("library_task_lists", "[{\"key\":\"featured\",\"name\":\"Featured\"}]");
        LibraryTaskListRepository.load(RuntimeEnvironment.getApplication(), true);
        PaintingTaskListActivity main = mainScreen();
        RecyclerView featured = LibraryTabTest.waitForList(main, "featured");
        tapHeart(featured, "Hq3kP9xZ1a", LibraryTabTest.list(main, "featured").getParentFragmentManager());

        MyWorksFragment myWorks = openTab(main, PaintingTab.TAB_INFO_MY_WORKS, 1);
        // tab_collection moves the pager to item 2, which is the index page(myWorks, 2) reads.
        myWorks.requireView().findViewById(R.id.tab_collection).performClick();
        waitFor(() -> holds(page(myWorks, 2), "Hq3kP9xZ1a"));
        assertTrue("the collected task is on the collection page", holds(page(myWorks, 2), "Hq3kP9xZ1a"));
        assertEquals("nothing dims the page", View.GONE, myWorks.notHighlightArea.getVisibility());

        // The second tap comes from the collection page's own list, and its preview opens in My
        // Works' child FragmentManager; it turns the collected state back off.
        tapHeart(page(myWorks, 2), "Hq3kP9xZ1a", myWorks.getChildFragmentManager());
        waitFor(() -> !holds(page(myWorks, 2), "Hq3kP9xZ1a"));
        assertFalse("an un-collected task leaves the page", holds(page(myWorks, 2), "Hq3kP9xZ1a"));
    }

    /**
     * Statuses are written straight to TaskStore rather than by painting. Each tab click is
     * checked for its pager index before the test waits for the page to list the task.
     */
    @Test
    public void doneAndCollectedTasksHaveTheirPages() throws Exception {
        PaintingTaskListActivity main = mainScreen();
        // what the painting screen stores when a task is finished, and the collect button when one is collected
        TaskStore.instance.updateStatus(brief("Lm8vT2cQ4b"), ExecuteStatus.Done);
        TaskStore.instance.setCollected(brief("Jg2sD6fH8d"), true);

        MyWorksFragment myWorks = openTab(main, PaintingTab.TAB_INFO_MY_WORKS, 1);

        myWorks.requireView().findViewById(R.id.tab_done).performClick();
        idle(1);
        // Asserting the index first tells a wrong tab-to-page mapping apart from a list that is
        // slow to fill.
        assertEquals(1, myWorks.pager.getCurrentItem());
        // (tasks earlier tests finished or collected in this process may be listed as well)
        waitFor(() -> holds(page(myWorks, 1), "Lm8vT2cQ4b"));
        assertTrue("the finished task is on the done page", holds(page(myWorks, 1), "Lm8vT2cQ4b"));

        myWorks.requireView().findViewById(R.id.tab_collection).performClick();
        idle(1);
        assertEquals(2, myWorks.pager.getCurrentItem());
        waitFor(() -> holds(page(myWorks, 2), "Jg2sD6fH8d"));
        assertTrue("the collected task is on the collection page", holds(page(myWorks, 2), "Jg2sD6fH8d"));
    }

    /**
     * One finished dated task is expected to lift both badges to level 1: item 0 of type finished
     * and item 1 of type daily.
     */
    @Test
    public void theBadgeRowCountsFinishedWorksAndOpensTheAchievements() {
        PaintingTaskListActivity main = mainScreen();
        // a finished daily picture (it has a date)
        TaskStore.instance.updateStatus(brief("Lm8vT2cQ4b"), ExecuteStatus.Done);
        MyWorksFragment myWorks = openTab(main, PaintingTab.TAB_INFO_MY_WORKS, 1);
        RecyclerView badges = myWorks.requireView().findViewById(R.id.rv_achievement_badge);
        // The adapter can hold both badges while the first is still at level 0, so the wait checks
        // its level as well as the count.
        waitFor(() -> badges.getAdapter().getItemCount() == 2 && myWorks.achievementAdapter.items.get(0).getCollectedLevel() > 0);
        assertEquals("finished", myWorks.achievementAdapter.items.get(0).getType());
        assertEquals(1, myWorks.achievementAdapter.items.get(0).getCollectedLevel());
        assertEquals("daily", myWorks.achievementAdapter.items.get(1).getType());
        assertEquals(1, myWorks.achievementAdapter.items.get(1).getCollectedLevel());

        // Drains every start queued so far, so the next getNextStartedActivity returns only what
        // the badge click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (notification permission)
        }
        idle(1);
        // Position 0 is the finished badge; clicking it is expected to start AchievementActivity.
        badges.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("a badge opens the achievements", started);
        assertEquals(AchievementActivity.class.getName(), started.getComponent().getClassName());
    }
}
