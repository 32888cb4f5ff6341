/*
 * Checks the library tab of the main screen against the server's task lists: the category tabs,
 * the list under each, opening a task, the default categories with the banner, and the shop and
 * badge-quest toolbar icons. Tests that depend on the category set write or remove the
 * library_task_lists config value and reload LibraryTaskListRepository before mainScreen, so the
 * tabs are built from that value. list finds a category's page among the library fragment's child
 * fragments by its key, and waitForList polls until that page's RecyclerView holds items.
 */
package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.BannerAdapter;
import com.ixvonix.lib.LibraryTaskListRepository;
import com.ixvonix.lib.PaintingTab;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library tab: its category tabs, the task list of each from the server, opening a task, its toolbar icons. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabTest extends HomeTestBase {

    /**
     * Looks only at the pages currently attached to the library fragment; a key with no such page
     * throws AssertionError rather than returning null.
     */
    static PaintingTaskListFragment list(PaintingTaskListActivity main, String key) {
        Fragment library = main.getSupportFragmentManager().findFragmentByTag(PaintingTab.TAB_INFO_LIBRARY.name());
        for (Fragment f : library.getChildFragmentManager().getFragments()) {
            if (f instanceof PaintingTaskListFragment && key.equals(((PaintingTaskListFragment) f).getKey())) {
                return (PaintingTaskListFragment) f;
            }
        }
        throw new AssertionError("no list " + key);
    }

    static RecyclerView waitForList(PaintingTaskListActivity main, String key) {
        Fragment library = main.getSupportFragmentManager().findFragmentByTag(PaintingTab.TAB_INFO_LIBRARY.name());
        waitFor(() -> {
            for (Fragment f : library.getChildFragmentManager().getFragments()) {
                if (f instanceof PaintingTaskListFragment && key.equals(((PaintingTaskListFragment) f).getKey())) {
                    RecyclerView r = ((PaintingTaskListFragment) f).getRecyclerView();
                    // The first page with the key decides the result: false until its RecyclerView
                    // exists and its adapter has at least one item.
                    return r != null && r.getAdapter().getItemCount() > 0;
                }
            }
            return false;
        });
        // waitFor gives up silently after 15 s, so this can still return an empty list, or throw
        // from list if the page never appeared.
        return list(main, key).getRecyclerView();
    }

    @Test
    public void categoriesListTheServersTasksAndATapOpensTheTask() {
        // The library's tabs come from the remote config, which the test stands in for.
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("library_task_lists",
                "[{\"key\":\"featured\",\"name\":\"Featured\"},{\"key\":\"new\",\"name\":\"New\"}]");
        // Reloaded before mainScreen so the tab layout is built from the two entries just written;
        // Featured is then tab 0.
        com.ixvonix.lib.LibraryTaskListRepository.load(org.robolectric.RuntimeEnvironment.getApplication(), true);
        PaintingTaskListActivity main = mainScreen();
        TabLayout tabs = main.findViewById(R.id.tab);
        // The tabs fill in after the screen is set up, so their count is polled.
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals("Featured", String.valueOf(tabs.getTabAt(0).getText()));

        RecyclerView featured = list(main, "featured").getRecyclerView();
        waitFor(() -> featured.getAdapter().getItemCount() > 0);
        assertEquals(3, featured.getAdapter().getItemCount());

        // Selecting tab 0 and idling a second makes the featured page current before its first row
        // is clicked.
        tabs.getTabAt(0).select();
        idle(1);
        featured.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the painting screen is started", started);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        // The painting screen receives the tapped row's task id as the extra_id string.
        assertEquals("Hq3kP9xZ1a", started.getStringExtra("extra_id"));
    }

    @Test
    public void aPlainStartShowsTheDefaultCategoriesWithTheirTasksAndTheBanner() {
        // No remote config value: the app's defaults (the library reads its tabs once a process, so again here).
        FirebaseRemoteConfigManager.getInstance().getConfigValues().remove("library_task_lists");
        LibraryTaskListRepository.load(RuntimeEnvironment.getApplication(), true);
        PaintingTaskListActivity main = mainScreen();
        TabLayout tabs = main.findViewById(R.id.tab);
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals("All", String.valueOf(tabs.getTabAt(0).getText()));
        PaintingTaskListAdapter all = (PaintingTaskListAdapter) waitForList(main, "all").getAdapter();
        assertEquals("Hq3kP9xZ1a", all.getCurrentItems().get(0).getId());

        ViewPager2 banner = main.findViewById(R.id.banner_pager);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Exactly one banner entry is expected from the default start.
        assertEquals(1, ((BannerAdapter) banner.getAdapter()).getRealCount());
    }

    @Test
    public void theShopIconOpensTheStoreAndTheBadgeQuestIconTheBadgeQuests() {
        // A returning user: the first start shows no shop icon.
        PaintingApplication.isFirstInstall = false;
        PaintingTaskListActivity main = mainScreen();
        idle(2);
        // Drains earlier starts, so each getNextStartedActivity below returns the intent from its
        // own click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own screens (notification permission, promotion)
        }
        View shop = main.findViewById(R.id.library_shop);
        View badgeQuest = main.findViewById(R.id.library_badge_quest);
        assertEquals(View.VISIBLE, shop.getVisibility());
        assertEquals(View.VISIBLE, badgeQuest.getVisibility());

        shop.performClick();
        // No looper time runs between the click and this check, so the store must be started
        // inside performClick itself.
        assertEquals(HintsStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        badgeQuest.performClick();
        assertEquals(BadgeQuestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
