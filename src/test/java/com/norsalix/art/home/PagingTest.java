package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.LibraryTaskListRepository;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A library list longer than one page of the server (50 tasks) is read page by page, to its end. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest extends HomeTestBase {

    /** The library's tabs are read once a process: later tests read the default ones again. */
    @After
    public void forgetTabs() {
        FirebaseRemoteConfigManager.getInstance().getConfigValues().remove("library_task_lists");
        LibraryTaskListRepository.load(RuntimeEnvironment.getApplication(), true);
        idle(1);
        waitFor(() -> LibraryTaskListRepository.INSTANCE.getLoader().getData().getValue().status == LoadState.SUCCESS);
    }

    @Test
    public void aListLongerThanAPageShowsTheTasksOfTheNextPage() {
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("library_task_lists",
                "[{\"key\":\"paged\",\"name\":\"All\"}]");
        LibraryTaskListRepository.load(RuntimeEnvironment.getApplication(), true);
        PaintingTaskListActivity main = mainScreen();

        // catalog.json's "paged" list holds 51 tasks: the 51st comes only with page 2.
        RecyclerView list = LibraryTabTest.waitForList(main, "paged");
        PaintingTaskListAdapter adapter = (PaintingTaskListAdapter) list.getAdapter();
        assertEquals(51, adapter.getItemCount());
        assertEquals("Lm8vT2cQ4b", adapter.getCurrentItems().get(50).getId());

        list.scrollToPosition(50);
        idle(1);
        assertNotNull("the last task's row is shown at the end", list.findViewHolderForAdapterPosition(50));
    }
}
