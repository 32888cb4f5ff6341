/*
 * Opens the search screen from the library tab's search button and runs a query through the search
 * editor action. It checks the result rows and the painting screen that a tap on the first row
 * starts. A second query for a task the server does not serve leaves only the popular section.
 */
package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SearchActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library's search button opens the search screen; a keyword finds the server's tasks, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeTestBase {

    @Test
    public void aKeywordFindsTasksAndATapOpensOne() {
        PaintingTaskListActivity main = mainScreen();
        Fragment library = main.getSupportFragmentManager().findFragmentByTag(PaintingTab.TAB_INFO_LIBRARY.name());
        library.requireView().findViewById(R.id.btn_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);

        search.etSearchView.setText("cat");
        // onEditorAction with IME_ACTION_SEARCH submits the text the way the keyboard's search key
        // would.
        search.etSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_search);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        // "Sleeping cat" is found, then the popular tasks under their title
        assertEquals(1 + 1 + 3, results.getAdapter().getItemCount());
        // Row 0 must be of the search-result type, so the tap below opens the found task and not a
        // popular one. The count 1 + 1 + 3 reads as one found task, one title row and three
        // popular tasks.
        assertEquals(com.norsalix.art.view.TaskListAdapter.TYPE_SEARCH, results.getAdapter().getItemViewType(0));

        // The started intent's extra_id must be the found task's id.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull("the painting screen is started", started);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Lm8vT2cQ4b", started.getStringExtra("extra_id"));

        // "Butterfly", which the server has disabled, is not found: only the popular tasks show
        search.etSearchView.setText("Butterfly");
        search.etSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no found row the count is the title plus three popular tasks, 1 + 3 = 4.
        waitFor(() -> results.getAdapter().getItemCount() == 1 + 3);
        assertEquals(1 + 3, results.getAdapter().getItemCount());
    }
}
