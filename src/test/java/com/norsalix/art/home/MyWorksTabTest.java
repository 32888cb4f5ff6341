/*
 * Follows one library task from a tap in the featured list into My Works' in-progress page, then
 * through its detail dialog. Continue starts PaintingTaskActivity with the task's id. Delete first
 * shows a confirm dialog in the activity's FragmentManager, then empties the list and removes the
 * detail. Two helpers find the in-progress page among My Works' child fragments and its
 * RecyclerView, and return null until a view exists so they can be polled.
 */
package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Works: a task opened from the library waits in progress; its detail dialog continues it or deletes it. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTabTest extends HomeTestBase {

    /** The first page of My Works: the tasks in progress. */
    static Fragment inProgressPage(Fragment myWorks) {
        // Child fragments whose view is not created yet are skipped; null comes back when none
        // qualifies.
        for (Fragment f : myWorks.getChildFragmentManager().getFragments()) {
            if (f instanceof LocalTaskListFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    static RecyclerView inProgress(Fragment myWorks) {
        Fragment page = inProgressPage(myWorks);
        return page == null ? null : page.requireView().findViewById(R.id.rv_painting_task_list);
    }

    /**
     * The featured list is set as the library's only list, so its first row is the task whose id
     * the continue step expects in the extras.
     */
    @Test
    public void aStartedTaskIsInProgressAndItsDetailContinuesOrDeletesIt() {
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("library_task_lists",
                "[{\"key\":\"featured\",\"name\":\"Featured\"}]");
        com.ixvonix.lib.LibraryTaskListRepository.load(org.robolectric.RuntimeEnvironment.getApplication(), true);
        PaintingTaskListActivity main = mainScreen();
        RecyclerView featured = LibraryTabTest.waitForList(main, "featured");
        // Tapping the first library row starts painting it, which puts the task in progress. The
        // started intent is consumed here, so the later getNextStartedActivity sees only what
        // continue starts.
        featured.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);
        assertNotNull(shadowOf(main).getNextStartedActivity());

        Fragment myWorks = openTab(main, PaintingTab.TAB_INFO_MY_WORKS, 1);
        TextView label = myWorks.requireView().findViewById(R.id.tab_in_progress_label);
        assertEquals("In progress", label.getText().toString());
        // inProgress is read again on each check because the page may not exist yet. Exactly one
        // item is required, so works that other tests left in progress would break this count.
        waitFor(() -> inProgress(myWorks) != null && inProgress(myWorks).getAdapter().getItemCount() == 1);
        RecyclerView list = inProgress(myWorks);
        assertEquals(1, list.getAdapter().getItemCount());

        Fragment page = inProgressPage(myWorks);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);
        // The detail dialog lives in the page's child FragmentManager, while the delete confirm is
        // in the activity's own manager.
        DialogFragment detail = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("task_detail_dialog");
        assertNotNull("the task detail dialog is shown", detail);
        detail.requireView().findViewById(R.id.tv_continue).performClick();
        idle(2);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Hq3kP9xZ1a", started.getStringExtra("extra_id"));

        // If continue closed the detail, the row is tapped again so delete can be reached either
        // way.
        if (page.getChildFragmentManager().findFragmentByTag("task_detail_dialog") == null) {
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle(2);
        }
        detail = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("task_detail_dialog");
        detail.requireView().findViewById(R.id.tv_delete).performClick();
        idle(1);
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("delete_confirm");
        assertNotNull("the delete is confirmed first", confirm);
        confirm.requireView().findViewById(R.id.tv_delete).performClick();
        // list is the RecyclerView held from before, so its adapter count must drop to 0 in place.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(page.getChildFragmentManager().findFragmentByTag("task_detail_dialog"));
    }
}
