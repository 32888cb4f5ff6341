/*
 * Pager adapter for the local task-list tabs. The static tabs list is fixed once, when the class
 * loads, from the flavor flags and AppConfig.enableCollect. It gives the page count, and each
 * entry holds a page number (first) and a title string (second). getItem builds a page by
 * position, hands it the current taskListListener and a callback forwarding Booleans to
 * onCollectChanged, and caches it in fragments until destroyItem drops that position.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvonix.lib.BufferAllocator;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.DateMonthItem;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.UnaryFunction;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskListPagerAdapter extends  FragmentStatePagerAdapter {
    @NotNull
    public final Context context;
    /**
     * Read only when a page is built, so it must be set before getItem runs. Pages created earlier
     * keep the old value.
     */
    @Nullable
    public LocalTaskListFragment.ScrollListener taskListListener;
    /**
     * Every branch yields at least one tab, so tabs.get(0) below is always valid. For example, the
     * collection-only flavor with collecting enabled gives [(0, in progress), (2, collection)],
     * which is two pages.
     */
    @NotNull
    public static final List<DateMonthItem<Integer,Integer>> tabs=FeatureFlags.isCollectionOnlyFlavor()? AppConfig.enableCollect ? BufferAllocator.listOf(new DateMonthItem[]{new DateMonthItem(0, R.string.tab_local_task_list_in_progress), new DateMonthItem(2, R.string.tab_local_task_list_collection)}) :BufferAllocator.singletonList(new DateMonthItem(0, R.string.tab_local_task_list_in_progress)) :
            (FeatureFlags.isAchievedOnlyFlavor()?BufferAllocator.listOf(new DateMonthItem[]{new DateMonthItem(0, R.string.tab_local_task_list_in_progress), new DateMonthItem(1, R.string.tab_local_task_list_achieved)}):
                    (FeatureFlags.isAchievedOnlyAltFlavor()?BufferAllocator.listOf(new DateMonthItem[]{new DateMonthItem(0, R.string.tab_local_task_list_in_progress), new DateMonthItem(1, R.string.tab_local_task_list_achieved)}) :
                            (FeatureFlags.isUploadFlavor()? BufferAllocator.listOf(new DateMonthItem[]{new DateMonthItem(0, R.string.tab_local_task_list_in_progress),new DateMonthItem(1, R.string.tab_local_task_list_achieved),new DateMonthItem(2, R.string.tab_local_task_list_collection),new DateMonthItem(3, R.string.tab_local_task_list_upload)}) :
                                    (AppConfig.enableCollect ? BufferAllocator.listOf(new DateMonthItem[]{new DateMonthItem(0, R.string.tab_local_task_list_in_progress), new DateMonthItem(1, R.string.tab_local_task_list_achieved),new DateMonthItem(2, R.string.tab_local_task_list_collection)}):
                                            BufferAllocator.listOf(new DateMonthItem[]{new DateMonthItem(0, R.string.tab_local_task_list_in_progress), new DateMonthItem(1, R.string.tab_local_task_list_achieved)})))));
    /**
     * Unlike taskListListener, this is read each time a callback fires, so a later assignment
     * still reaches pages that already exist.
     */
    @Nullable
    public UnaryFunction<? super Boolean, Unit> onCollectChanged;
    /**
     * Keyed by autoboxed Integer page position, holding the Fragment that getItem built for it.
     */
    @NotNull
    public LinkedHashMap fragments;

    /**
     * Passes the collect page's Boolean on to onCollectChanged, and does nothing while that is
     * null.
     */
    private final class CollectChangedCallback extends Lambda implements UnaryFunction {
        @Override
        public final Object invoke(Object p1) {
            boolean value = ((Boolean) p1).booleanValue();
            UnaryFunction listener;
            if ((listener = onCollectChanged) != null) {
                listener.invoke(value);
            }
            return Unit.INSTANCE;
        }

        CollectChangedCallback() {
            super(1);
        }
    }

        /**
         * Attached to the pages at positions 0 and 1. It forwards to the same onCollectChanged as
         * CollectChangedCallback.
         */
        private final class ScrollVisibilityCallback extends Lambda implements UnaryFunction {
        @Override
        public final Object invoke(Object p1) {
            boolean value = ((Boolean) p1).booleanValue();
            UnaryFunction listener;
            if ((listener = onCollectChanged) != null) {
                listener.invoke(value);
            }
            return Unit.INSTANCE;
        }

        ScrollVisibilityCallback() {
            super(1);
        }
    }

    @Override
    public final void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // The position is autoboxed to the same Integer key that getItem stored, so the next
        // getItem for this position builds a fresh fragment.
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }

    @Override
    @NotNull
    public final Fragment getItem(int position) {
        Fragment localFragment = (Fragment) fragments.get(Integer.valueOf(position));
        if (localFragment != null) {
            return localFragment;
        }
        // Positions outside tabs fall back to the first tab's data.
        DateMonthItem tab = (position >= 0)&&(position<tabs.size())?tabs.get(position):tabs.get(0);
        // Pages are chosen by position, not by the tab's number. In the collection-only example,
        // position 1 builds a LocalTaskListFragment whose page number is 2, taken from tab.first.
        if((position==0)||(position==1)){
            String tag = LocalTaskListFragment.TAG;
            int pageNumber = ((Number)tab.first).intValue();
            LocalTaskListFragment localTaskList = new LocalTaskListFragment();
            Bundle args = new Bundle();
            args.putInt("extra_page_number", pageNumber);
            localTaskList.setArguments(args);
            localTaskList.scrollListener = this.taskListListener;
            localTaskList.visibilityCallback = (UnaryFunction)(new ScrollVisibilityCallback());
            localFragment=localTaskList;
        }else {
                if(position==2) {
                    String tag = PaintingTaskListFragment.TAG;
                    PaintingTaskListFragment collectList = PaintingTaskListFragment.Companion.newInstance(-1, "collect");
                    collectList.taskListListener = this.taskListListener;
                    // Only the collect page reports through CollectChangedCallback; the upload
                    // page below gets no such callback.
                    collectList.onCollectChanged = (UnaryFunction)(new CollectChangedCallback());
                    localFragment=collectList;
                }else {
                        if(position==3){
                            String tag = PaintingTaskListFragment.TAG;
                            PaintingTaskListFragment uploadList = PaintingTaskListFragment.Companion.newInstance(-1, "ugc upload");
                            uploadList.taskListListener = this.taskListListener;
                            localFragment=uploadList;
                        }else {
                                // Positions above 3 or below 0 get a plain local list with no
                                // visibility callback. Out-of-range positions take the first tab's
                                // number; for example, position 5 gets page number 0 when the
                                // first tab is in progress.
                                int pageNumber = ((Number) tab.first).intValue();
                                LocalTaskListFragment  localTaskList = new LocalTaskListFragment();
                                Bundle args = new Bundle();
                                args.putInt("extra_page_number", pageNumber);
                                localTaskList.setArguments(args);
                                localTaskList.scrollListener = this.taskListListener;
                                localFragment = localTaskList;
                        }
                }
            }
            this.fragments.put(position, localFragment);
        return (Fragment) localFragment;
    }

    @Override
    @Nullable
    public final CharSequence getPageTitle(int position) {
        DateMonthItem tab = (position >= 0)&&(position<tabs.size())?tabs.get(position):tabs.get(0);
        // The title is the tab's second value used as a string resource, so out-of-range positions
        // show the first tab's title.
        return (CharSequence)context.getString(((Number)tab.second).intValue());
    }

    public TaskListPagerAdapter(@NotNull FragmentActivity context, @NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = (Context)context;
        this.fragments = new LinkedHashMap<>();
    }


}
