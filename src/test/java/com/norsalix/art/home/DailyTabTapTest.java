/*
 * Selects the Daily tab right after the main screen opens and steps the main looper one task at a
 * time until the tab's fragment has a view, so the fragment is caught before its list arrives. It
 * then checks the placeholder state, waits for the real list and lays the list out before each
 * look at its rows. It ends by opening the Events tab.
 */
package com.norsalix.art.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Daily tab tapped as the main screen opens, before the server's daily list has arrived. */
@RunWith(RobolectricTestRunner.class)
public class DailyTabTapTest extends HomeTestBase {

    @Test
    public void theDailyTabLaysOutItsPlaceholdersThenListsTheTasks() {
        PaintingTaskListActivity main = mainScreen();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(PaintingTab.TAB_INFO_DAILY.ordinal()).select();
        DailyTaskFragment daily = null;
        // At most 100 single tasks; if the fragment never appears, daily stays null and the
        // assertion below fails.
        for (int i = 0; i < 100 && (daily == null || daily.getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            daily = (DailyTaskFragment) main.getSupportFragmentManager().findFragmentByTag(PaintingTab.TAB_INFO_DAILY.name());
        }
        assertNotNull(daily);
        assertFalse("the placeholders show, the list has not arrived", daily.taskAdapter.isInitialLoad());
        // A RecyclerView binds rows only once it is measured and laid out, so without this
        // findViewHolderForAdapterPosition returns null.
        layOut(daily);
        // daily is reassigned in the loop above, so the lambda takes this effectively final copy.
        DailyTaskFragment page = daily;
        waitFor(() -> page.taskAdapter.isInitialLoad() && page.taskAdapter.getItemCount() > 0);
        // Laid out again after the list arrived, so row 0 is bound to a loaded task rather than a
        // placeholder.
        layOut(daily);
        assertNotNull("the day's task shows", daily.taskList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date));
        assertTrue(daily.taskAdapter.getTaskBrief(0).getId().length() > 0);
        assertNotNull("the Events tab opens next", openTab(main, PaintingTab.TAB_INFO_EVENT, 2));
    }

    /**
     * A fixed exact size of 1080 by 3000, laid out at the origin, is enough to bind the first
     * rows.
     */
    static void layOut(DailyTaskFragment daily) {
        daily.taskList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        daily.taskList.layout(0, 0, 1080, 3000);
    }
}
