/*
 * Updates one of fourteen screens whenever the observed LiveData emits, with a switch on caseId
 * choosing the branch. Each branch casts the stored target to the screen type it expects and reads
 * the emitted value as a different type: a Set, an Integer, a Boolean, or a Resource carrying a
 * load state and data. Most branches copy the value into a view or adapter and ask it to redraw.
 * Case 9 rebuilds the library tab list, picks the starting tab once per process, and prunes the
 * shared GIF list to match. Cases 3 and 4 ignore the value and treat any emission as a signal.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.EasterEventFragment;
import com.norsalix.art.activity.fragment.HintStoreDialogFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PaintingPreviewFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.activity.fragment.SelectionFragment;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.activity.fragment.TaskPagerAdapter;
import com.norsalix.art.model.Constellation;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.GifInfo;
import com.norsalix.art.model.GifInfoList;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ConstellationsTaskView;
import com.norsalix.art.view.EasterTaskView;
import com.norsalix.art.view.ModuleListAdapter;
import com.norsalix.art.view.ModuleThemeListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Shared LiveData observer; {@code caseId} selects which screen it updates.
 */
public final class LiveDataObserver implements Observer {

    /**
     * Values 0 to 12 select their own branch; any other value, including negatives, falls to the
     * default branch, which expects a PaintingPreviewFragment.
     */
    public final int caseId;
    /**
     * Cast unchecked at the top of the chosen branch, so a target that does not match caseId
     * throws ClassCastException on the first emission rather than at construction.
     */
    public final Object target;

    public LiveDataObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * LiveData delivers to observers on the main thread, which the view updates and the
     * main-looper idle handlers in case 9 rely on.
     */
    @Override
    public final void onChanged(Object value) {
        // Kept as locals so that cases 5, 6 and 9 can compare Resource.status against them by
        // identity.
        LoadState loading = LoadState.LOADING;
        LoadState success = LoadState.SUCCESS;
        switch (this.caseId) {
            case 0: {
                DailyDetailActivity activity = (DailyDetailActivity) this.target;
                Set set = (Set) value;
                // Clearing and refilling keeps the same Set instance, so any other code holding
                // activity.itemSet sees the new contents without being handed a new reference.
                activity.itemSet.clear();
                Set itemSet = activity.itemSet;
                itemSet.addAll(set);
                return;
            }
            case 1: {
                ModuleDetailActivity activity = (ModuleDetailActivity) this.target;
                Integer count = (Integer) value;
                TextView textView = activity.tvDiamondCount;
                // String.valueOf on a null Integer returns the text "null", so a null emission
                // shows that word instead of being skipped.
                textView.setText(String.valueOf(count));
                return;
            }
            case 2: {
                ModuleThemeActivity activity = (ModuleThemeActivity) this.target;
                Boolean isSubscribed = (Boolean) value;
                ModuleThemeListAdapter listAdapter = activity.moduleThemeListAdapter;
                // The flag is set before notifyDataSetChanged so that every row rebound by that
                // call reads the new subscription state.
                listAdapter.isSubscribed = isSubscribed;
                ModuleThemeListAdapter listAdapter2 = activity.moduleThemeListAdapter;
                listAdapter2.notifyDataSetChanged();
                return;
            }
            case 3: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.target;
                // The emitted value is not read, so any emission, even a repeated or null one,
                // triggers a full reload.
                activity.reloadTasks();
                return;
            }
            case 4: {
                HintStoreDialogFragment fragment = (HintStoreDialogFragment) this.target;
                // The allowing-state-loss variant does not throw when the host state has already
                // been saved, so an emission that arrives while the fragment is in the background
                // still closes the dialog.
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 5: {
                ConstellationsFragment fragment = (ConstellationsFragment) this.target;
                Resource resource = (Resource) value;
                if (resource != null) {
                    LoadState status = resource.status;
                    // Only SUCCESS passes this test; null, LOADING and any other state leave the
                    // views as they were.
                    if (status != null && status != loading && status == success) {
                        Iterable pagedList = (PagedList) resource.data;
                        if (pagedList != null) {
                            // The index counts every item, including items without a view, so item
                            // i always drives task view i and Constellation.values()[i]. For
                            // example, the third item goes to view 2 and is unlocked only if the
                            // third constellation is redeemed. Any position that has a view must
                            // therefore lie within the number of Constellation values.
                            int index = 0;
                            for (Object item : pagedList) {
                                PaintingTaskBrief taskBrief = (PaintingTaskBrief) item;
                                ConstellationsTaskView taskView = fragment.getTaskView(index);
                                if (taskView != null) {
                                    taskView.setTask(taskBrief);
                                    taskView.setOnClickListener(fragment.taskClickListener);
                                    taskView.setLock(!ConstellationInfo.Companion.getConstellationInfo()
                                            .isRedeemed(Constellation.values()[index]));
                                }
                                index++;
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                EasterEventFragment fragment = (EasterEventFragment) this.target;
                Resource resource = (Resource) value;
                if (resource != null) {
                    LoadState status = resource.status;
                    // As in case 5, only a SUCCESS resource with a non-null list updates the
                    // views, and item i goes to view i; no lock state is set here.
                    if (status != null && status != loading && status == success) {
                        Iterable pagedList = (PagedList) resource.data;
                        if (pagedList != null) {
                            int index = 0;
                            for (Object item : pagedList) {
                                PaintingTaskBrief taskBrief = (PaintingTaskBrief) item;
                                EasterTaskView taskView = fragment.getTaskView(index);
                                if (taskView != null) {
                                    taskView.setTask(taskBrief);
                                    taskView.setOnClickListener(fragment.taskClickListener);
                                }
                                index++;
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                MyWorksFragment fragment = (MyWorksFragment) this.target;
                Integer count = (Integer) value;
                TextView textView = fragment.tvSyncingDescription;
                if (textView != null) {
                    // The count is passed as the format argument of log_in_syncing; nothing is
                    // written while the view reference is null.
                    textView.setText(fragment.getString(R.string.log_in_syncing, count));
                }
                return;
            }
            case 8: {
                SelectionFragment fragment = (SelectionFragment) this.target;
                Integer count = (Integer) value;
                ModuleListAdapter listAdapter = fragment.moduleListAdapter;
                // Only row 0 is rebound after the count changes, so any other row that reads count
                // keeps its old value until it is rebound for some other reason.
                listAdapter.count = count;
                RecyclerView.Adapter adapter = fragment.moduleListAdapter;
                adapter.notifyItemChanged(0);
                return;
            }
            case 9: {
                PaintingTaskListContainerFragment fragment = (PaintingTaskListContainerFragment) this.target;
                Resource resource = (Resource) value;
                if (resource != null) {
                    LoadState status = resource.status;
                    // Unlike cases 5 and 6, no LOADING check is needed because only SUCCESS
                    // passes.
                    if (status != null && status == success) {
                        List data = (List) resource.data;
                        ArrayList taskLists;
                        // A null data list leaves libraryTaskList null, which skips every
                        // insertion below, the pager update and the GIF pruning.
                        if (data != null) {
                            ArrayList copied = ListUtils.toMutableList(data);
                            ArrayList filtered = new ArrayList<>();
                            for (Object item : copied) {
                                LibraryTaskData taskData = (LibraryTaskData) item;
                                // In single-list mode only the list with this key is kept
                                if (FeatureFlags.isSingleListMode() ? Checks.areEqual(taskData.getKey(), "wIotLOsZwO") : true) {
                                    filtered.add(item);
                                }
                            }
                            taskLists = ListUtils.toMutableList(filtered);
                        } else {
                            taskLists = null;
                        }
                        // The inserts that follow change this list in place and in a fixed order:
                        // badge quest first, then push gift, then the two test lists. An earlier
                        // insert shifts the positions that later ones see.
                        fragment.libraryTaskList = taskLists;
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            Boolean enableBadgeQuest = AppConfig.enableBadgeQuest;
                            if (enableBadgeQuest) {
                                DateMonthItem badgeQuestConfig = FirebaseRemoteConfigManager.Companion.getInstance(activity)
                                        .getBadgeQuestConfig();
                                List list = fragment.libraryTaskList;
                                if (list != null) {
                                    // The insert position is min(size, second - 1), so second
                                    // counts from 1. With second = 3 and ten lists the badge quest
                                    // becomes the third tab at index 2; with second = 20 and five
                                    // lists it is appended at index 5. A second of 0 gives index
                                    // -1, which List.add rejects.
                                    list.add(Math.min(list.size(), ((Number) badgeQuestConfig.second).intValue() - 1),
                                            (LibraryTaskData) LibraryTaskData.badgeQuestTaskData.getValue());
                                }
                            }
                            if (PrefsUtil.getBoolean(activity, "prefShowPushGiftTaskList", false)) {
                                List list = fragment.libraryTaskList;
                                if (list != null) {
                                    // Goes into the fifth slot (index 4), or at the end when fewer
                                    // than four lists exist, for example at index 2 when only two
                                    // are present.
                                    list.add(Math.min(list.size(), 4), (LibraryTaskData) LibraryTaskData.pushGiftTaskData.getValue());
                                }
                            }
                            if (PrefsUtil.getBoolean(activity, "prefShowTestList", false)) {
                                List list = fragment.libraryTaskList;
                                if (list != null) {
                                    // Both test lists are appended at the end, the first before
                                    // the second.
                                    list.add((LibraryTaskData) LibraryTaskData.testListData.getValue());
                                }
                                List list2 = fragment.libraryTaskList;
                                if (list2 != null) {
                                    list2.add((LibraryTaskData) LibraryTaskData.secondTestListData.getValue());
                                }
                            }
                            ArrayList taskList = fragment.libraryTaskList;
                            if (taskList != null) {
                                // An idle handler runs only once the main queue has no pending
                                // work, so this one runs after the current callback, including the
                                // tab selection below, has finished.
                                Looper.myQueue().addIdleHandler(new TabSetupIdleHandler(fragment));
                                TaskPagerAdapter pagerAdapter = fragment.pagerAdapter;
                                // The page cache is cleared before the new list is installed so
                                // that pages built for the old positions are not shown for
                                // different data at the same index.
                                pagerAdapter.pageCache.clear();
                                pagerAdapter.taskDataList = taskList;
                                ViewPager pager = fragment.pager;
                                PagerAdapter adapter = pager.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                // selectedTabIndex is static and -1 means no tab has been chosen
                                // yet. The search therefore runs once per process, and later
                                // emissions, even from new fragment instances, keep the earlier
                                // choice.
                                if (PaintingTaskListContainerFragment.selectedTabIndex == -1) {
                                    Context context = fragment.getActivity();
                                    int index;
                                    // Picks the first tab: widget launch, then remote, saved and configured default keys
                                    search: {
                                        if (context != null) {
                                            if (FeatureFlags.isWidgetEnabled()) {
                                                BaseBundle arguments = fragment.getArguments();
                                                // A launch carrying a non-zero widget_id argument
                                                // always opens tab 1, before any key lookup.
                                                if ((arguments != null ? arguments.getInt("widget_id", 0) : 0) != 0) {
                                                    index = 1;
                                                    break search;
                                                }
                                            }
                                            // The remote default key is consulted only after the
                                            // first day since install; on day 0 the search goes
                                            // straight to the saved key.
                                            if (PaintingApplication.Companion.getDaysSinceInstall() > 0) {
                                                String remoteKey = FirebaseRemoteConfigManager.Companion.getInstance(context)
                                                        .getDefaultTaskListKey();
                                                Iterable list = fragment.libraryTaskList;
                                                if (list != null) {
                                                    index = 0;
                                                    for (Object item : list) {
                                                        // On a match, breaking out of the labelled block
                                                        // keeps the current index as the result. Without a
                                                        // match the loop ends and the next source is tried,
                                                        // and that source resets index before it uses it.
                                                        if (Checks.areEqual(remoteKey, ((LibraryTaskData) item).getKey())) {
                                                            break search;
                                                        }
                                                        index++;
                                                    }
                                                }
                                            }
                                            SharedPreferences sharedPreferences = context.getApplicationContext()
                                                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                                            // The empty default means no saved key, and that
                                            // source is skipped.
                                            String string = sharedPreferences.getString("prefDefaultTaskListKey", "");
                                            if (!TextUtils.isEmpty(string)) {
                                                Iterable list = fragment.libraryTaskList;
                                                if (list != null) {
                                                    index = 0;
                                                    for (Object item : list) {
                                                        if (Checks.areEqual(string, ((LibraryTaskData) item).getKey())) {
                                                            break search;
                                                        }
                                                        index++;
                                                    }
                                                }
                                            }
                                            // Keys are tried in their configured order, and the
                                            // first key found anywhere in the list wins. With keys
                                            // [a, b] and lists [x, b, a], key a is found at index
                                            // 2 even though b sits earlier.
                                            for (String key : FirebaseRemoteConfigManager.Companion.getInstance(context)
                                                    .getDefaultTaskListKeys()) {
                                                Iterable list = fragment.libraryTaskList;
                                                if (list != null) {
                                                    index = 0;
                                                    for (Object item : list) {
                                                        if (Checks.areEqual(key, ((LibraryTaskData) item).getKey())) {
                                                            break search;
                                                        }
                                                        index++;
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when there is no context or no source matched,
                                        // so the first tab is the fallback.
                                        index = 0;
                                    }
                                    PaintingTaskListContainerFragment.selectedTabIndex = index;
                                }
                                // Runs on every successful emission, not only when the index was
                                // just chosen, so the stored tab is selected again after each
                                // rebuild.
                                fragment.selectTab(PaintingTaskListContainerFragment.selectedTabIndex);
                                Looper.myQueue().addIdleHandler(new AfterSelectIdleHandler(fragment));
                            }
                        }
                        // This block sits outside the activity check, so the GIF list is pruned
                        // whenever libraryTaskList is non-null, even after the fragment has lost
                        // its activity.
                        GifRepository gifRepository = Repositories.getBottomLeftGifLoader();
                        if (gifRepository != null) {
                            Iterable list = fragment.libraryTaskList;
                            if (list != null) {
                                GifInfoList gifInfoList = gifRepository.gifInfoList;
                                Iterable gifList = gifInfoList.getGifList();
                                ArrayList filteredGifs = new ArrayList<>();
                                for (Object item : gifList) {
                                    GifInfo gifInfo = (GifInfo) item;
                                    boolean keep = true;
                                    // GIFs of type 18 stay only if their task list is present
                                    if (gifInfo.getGifType() == 18) {
                                        // A linear search for the first task list whose key equals
                                        // the GIF's reference key; a GIF is dropped only when none
                                        // matches.
                                        Object match = null;
                                        for (Object task : list) {
                                            if (Checks.areEqual(((LibraryTaskData) task).getKey(), gifInfo.getReferenceKey())) {
                                                match = task;
                                                break;
                                            }
                                        }
                                        keep = match != null;
                                    }
                                    if (keep) {
                                        filteredGifs.add(item);
                                    }
                                }
                                // The pruned list replaces the contents of the repository's own
                                // GifInfoList, and that same object is then published as a fresh
                                // SUCCESS Resource so that observers of gifListData are notified.
                                gifInfoList.setGifList(filteredGifs);
                                MutableLiveData liveData = gifRepository.gifListData;
                                GifInfoList currentList = gifRepository.gifInfoList;
                                liveData.setValue(new Resource<>(success, currentList, null));
                            }
                        }
                    }
                }
                return;
            }
            case 10: {
                PromotionStoreDialogFragment fragment = (PromotionStoreDialogFragment) this.target;
                // Unboxing the emitted Boolean requires a non-null value here.
                boolean booleanValue = (Boolean) value;
                if (!booleanValue) {
                    View view = fragment.cl600Diamonds20Hints;
                    // The unlimited-hints view is shown only when value is
                    // false and the 600-diamond view is missing or not visible. Every other case
                    // hides it.
                    if (view == null || view.getVisibility() != View.VISIBLE) {
                        View view2 = fragment.clUnlimitedHints;
                        if (view2 == null) {
                            return;
                        }
                        view2.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                View view3 = fragment.clUnlimitedHints;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                return;
            }
            case 11: {
                RankingFragment fragment = (RankingFragment) this.target;
                Integer count = (Integer) value;
                TextView textView = fragment.tvCount;
                if (textView != null) {
                    // As in case 1, a null count is shown as the text "null".
                    textView.setText(String.valueOf(count));
                }
                return;
            }
            case 12: {
                SwimEventFragment fragment = (SwimEventFragment) this.target;
                Integer count = (Integer) value;
                // A null count is ignored. Otherwise, for example, 299 displays "Yours:299 " and
                // disables start, while 300 or more sets canStart and enables the start button.
                if (count != null) {
                    int intValue = count.intValue();
                    fragment.shellCount = intValue;
                    TextView tvShellCount = fragment.tvShellCount;
                    tvShellCount.setText("Yours:" + intValue + " ");
                    fragment.canStart = intValue >= 300;
                    TextView tvStart = fragment.tvStart;
                    SwimEventFragment.updateStartButton(tvStart, intValue >= 300, true);
                }
                return;
            }
            default: {
                PaintingPreviewFragment fragment = (PaintingPreviewFragment) this.target;
                Boolean isSubscribed = (Boolean) value;
                // The same flag goes to the fragment and then to its adapter before every row is
                // rebound.
                boolean subscribed = fragment.isSubscribed = isSubscribed;
                UgcListAdapter ugcListAdapter = fragment.ugcListAdapter;
                ugcListAdapter.isSubscribed = subscribed;
                ugcListAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
