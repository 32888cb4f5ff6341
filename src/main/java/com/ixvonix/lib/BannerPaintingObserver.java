/*
 * Routes LiveData updates to one of five screen handlers, chosen by the type fixed at
 * construction; a single observer class therefore serves several screens. firstArg and secondArg
 * carry the objects each branch casts and works on, such as an activity, a fragment, an adapter, a
 * view or a key. Each emitted value is treated as a Resource whose status and data decide what
 * happens. Types 0 to 4 have their own branches, and any other type falls to the default branch.
 * The casts are unchecked, so the arguments and the data each source emits must match the chosen
 * type, or a ClassCastException is thrown at the cast.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.viewpager2.widget.ViewPager2;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.FunctionObserver;
import com.norsalix.art.activity.TaskBriefFilter;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.banner.BannerInfo;
import com.norsalix.art.banner.BannerInfoList;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.view.TaskListAdapter;
import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeInfo;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.PrincessEventTaskView;
import com.norsalix.art.view.StoreBannerView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * LiveData calls onChanged on the main thread, so every branch may touch views and fragments
 * directly.
 */
public final class BannerPaintingObserver implements Observer {
    /**
     * Selects the branch in onChanged. It never changes after construction, so an instance always
     * handles one kind of update.
     */
    public final int type;
    /**
     * Meaning depends on type: the activity for types 0 to 2, the task list adapter for type 3,
     * the hosting FragmentActivity for type 4, and the princess event fragment otherwise.
     */
    public final Object firstArg;
    /**
     * Meaning depends on type: a StoreBannerView for 0, a theme key for 1, the finished task id
     * for 2, a detail dialog for 3, the container fragment for 4, and the parent activity
     * otherwise.
     */
    public final Object secondArg;

    public BannerPaintingObserver(int type, Object firstArg, Object secondArg) {
        this.type = type;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Every branch returns on its own; no case falls through to the next.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                // Type 0 picks one library entry at random and loads its tasks into the store
                // banner.
                HalloweenPromotionActivity activity = (HalloweenPromotionActivity) firstArg;
                StoreBannerView storeBannerView = (StoreBannerView) secondArg;
                Resource resource = (Resource) obj;
                // The data is read without a null check on the resource itself, so this branch
                // expects a non-null Resource.
                List dataList = (List) resource.data;
                if (dataList != null) {
                    // Shuffling before taking the first element yields a random entry. For
                    // example, [A, B, C] may become [C, A, B], giving C, while an empty list gives
                    // null and ends the branch.
                    LibraryTaskData libraryTaskData = (LibraryTaskData) ListUtils.firstOrNull(ListUtils.shuffled(dataList));
                    if (libraryTaskData != null) {
                        String key = libraryTaskData.getKey();
                        // Null, empty or whitespace-only keys are rejected, since the key selects
                        // which library data the view model loads.
                        if (key != null && !Strings.isBlank(key)) {
                            Application application = activity.getApplication();
                            LibraryViewModelFactory factory = new LibraryViewModelFactory(application, key, "store", 8);
                            // ViewModelProvider keeps one LibraryViewModel per activity. Once it
                            // exists, later calls return that instance and the new factory, with
                            // its key, is not used.
                            LiveData liveData = new ViewModelProvider(activity, factory).get(LibraryViewModel.class).getLibraryData();
                            TaskBriefFilter taskBriefFilter = new TaskBriefFilter(storeBannerView);
                            // The observer is bound to the activity lifecycle, so banner updates
                            // stop when the activity is destroyed.
                            liveData.observe(activity, new FunctionObserver(taskBriefFilter));
                        }
                    }
                }
                return;
            }
            case 1: {
                // Type 1 opens the module detail screen for a theme once its info has loaded
                // successfully.
                PaintingTaskListActivity activity = (PaintingTaskListActivity) firstArg;
                String themeKey = (String) secondArg;
                Resource resource = (Resource) obj;
                if (resource != null) {
                    LoadState status = resource.status;
                    // Only SUCCESS opens a screen, and only with a non-null theme. Loading and
                    // error updates are ignored, so nothing opens more than once per success.
                    if (status != null && status == LoadState.SUCCESS) {
                        ThemeInfo themeInfo = (ThemeInfo) resource.data;
                        if (themeInfo != null) {
                            Theme theme = themeInfo.getTheme();
                            if (theme != null) {
                                int themeType = theme.getThemeType();
                                String title = theme.getTitle();
                                String description = theme.getDescription();
                                String bannerImage = theme.getBannerImage();
                                Intent intent = new Intent(activity, ModuleDetailActivity.class);
                                // Theme types 8, 9 and 10 map to their own module types, everything else to 1
                                int moduleType = 8;
                                // Types 1 and 2 are handled apart from the switch, but they end up
                                // with the same value as the default. A theme type of 9 gives
                                // module type 9, and 3 gives 1.
                                if (themeType != 1 && themeType != 2) {
                                    switch (themeType) {
                                        case 8:
                                            break;
                                        case 9:
                                            moduleType = 9;
                                            break;
                                        case 10:
                                            moduleType = 10;
                                            break;
                                        default:
                                            moduleType = 1;
                                            break;
                                    }
                                } else {
                                    moduleType = 1;
                                }
                                intent.putExtra("extra_module_type", moduleType);
                                intent.putExtra("extra_module_title", title);
                                intent.putExtra("extra_module_description", description);
                                intent.putExtra("extra_module_image", bannerImage);
                                // The theme id is the key this observer was built with, not a
                                // value taken from the loaded theme.
                                intent.putExtra("extra_module_theme_id", themeKey);
                                // Goes through the static helper below rather than the activity's
                                // own startActivity, so the launch is logged and checked first.
                                startActivity(activity, intent);
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                // Type 2 finds the group holding the task just finished and the task after it, for
                // the recommendation screen.
                TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) firstArg;
                String taskId = (String) secondArg;
                Resource resource = (Resource) obj;
                if (resource.isSuccess()) {
                    ModuleEvent moduleEvent = (ModuleEvent) resource.data;
                    if (moduleEvent != null) {
                        // Find the first group that contains the finished task
                        Group matchedGroup = null;
                        // The labeled break leaves both loops at once, so the first group
                        // containing the id wins, even if later groups also contain it.
                        search:
                        for (Group group : moduleEvent.getGroupList()) {
                            List<PaintingTaskBrief> coloringList = group.getColoringList();
                            // Groups without colorings are skipped; the inner loop on an empty
                            // list would find nothing anyway.
                            if (coloringList != null && !coloringList.isEmpty()) {
                                for (PaintingTaskBrief taskBrief : coloringList) {
                                    if (Intrinsics.areEqual(taskBrief.getId(), taskId)) {
                                        matchedGroup = group;
                                        break search;
                                    }
                                }
                            }
                        }
                        PaintingTaskBrief nextTask = null;
                        if (matchedGroup != null) {
                            // The next task comes from the matched group alone. When no group
                            // matched, both the next task and the current group are set to null.
                            nextTask = matchedGroup.getNextTask(taskId);
                        }
                        activity.setNextTaskBrief(nextTask);
                        activity.setCurrentGroup(matchedGroup);
                        // A success carrying no ModuleEvent changes nothing, and neither does a
                        // failed resource, so the activity keeps its previous values.
                        return;
                    }
                }
                return;
            }
            case 3: {
                // Type 3 hands the recommended tasks, minus those of task type 3, to a runnable
                // along with the adapter and the dialog.
                TaskListAdapter adapter = (TaskListAdapter) firstArg;
                TaskDetailDialogFragment dialog = (TaskDetailDialogFragment) secondArg;
                Resource resource = (Resource) obj;
                if (resource != null) {
                    RecTaskBriefList recTaskBriefList = (RecTaskBriefList) resource.data;
                    if (recTaskBriefList != null) {
                        Iterable fullList = recTaskBriefList.getFullList();
                        ArrayList list = new ArrayList<>();
                        for (Object item : fullList) {
                            // Each element is cast to PaintingTaskBrief, so the full list must
                            // hold only task briefs.
                            if (((PaintingTaskBrief) item).getTaskType() != 3) {
                                list.add(item);
                            }
                        }
                        // The list is built here and then passed to TaskExecutor; the runnable
                        // receives the filtered copy, not the source list.
                        TaskExecutor.execute(true, new RecTaskListRunnable(list, adapter, dialog));
                    }
                }
                return;
            }
            case 4: {
                // Type 4 fills the banner pager of the task list container and adjusts its
                // swiping, decoration and promotion observer.
                FragmentActivity fragmentActivity = (FragmentActivity) firstArg;
                PaintingTaskListContainerFragment paintingTaskListContainerFragment = (PaintingTaskListContainerFragment) secondArg;
                Resource resource2 = (Resource) obj;
                String tag = PaintingTaskListContainerFragment.TAG;
                // Every update is logged, even null ones, with status, message and item count.
                // When the resource, its data or the item list is missing, the count is logged as
                // null.
                StringBuilder append = StringBuilders.of("onChange, status: ").append(resource2 != null ? resource2.status : null)
                        .append(", message: ").append(resource2 != null ? resource2.message : null).append(", data: ");
                BannerInfoList bannerInfoList;
                List<BannerInfo> list2;
                Integer size;
                if (resource2 != null && (bannerInfoList = (BannerInfoList) resource2.data) != null && (list2 = bannerInfoList.items) != null) {
                    size = list2.size();
                } else {
                    size = null;
                }
                Logger2.log(tag, append.append(size).toString());
                // A null resource or status ends the branch after logging. Statuses other than
                // SUCCESS and ERROR leave the banner as it is.
                if (resource2 == null || resource2.status == null) {
                    return;
                }
                LoadState status = resource2.status;
                if (status == LoadState.SUCCESS) {
                    BannerInfoList bannerInfoList2 = (BannerInfoList) resource2.data;
                    List<BannerInfo> list3 = bannerInfoList2 == null ? null : bannerInfoList2.items;
                    ArrayList list;
                    // A successful load with no item list leaves list null, which hides the pager
                    // below.
                    if (list3 == null) {
                        list = null;
                    } else {
                        list = new ArrayList<>();
                        for (BannerInfo bannerInfo : list3) {
                            int i = bannerInfo.type;
                            // Types 10, 11 and Integer.MAX_VALUE, along with -1, 2 to 5 and 13 to
                            // 16, become a plain BannerItem. Type 0 becomes a wrapper titled
                            // with its value. Type 1 is added only while the remote config is
                            // enabled. Every other type is dropped.
                            if (i != 10 && i != 11 && i != Integer.MAX_VALUE) {
                                switch (i) {
                                    case -1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                        // Break leaves only the switch, reaching the shared add
                                        // below; continue instead moves straight to the next
                                        // banner.
                                        break;
                                    case 0: {
                                        BannerItemWrapper bannerItemWrapper = new BannerItemWrapper(bannerInfo);
                                        bannerItemWrapper.title = bannerInfo.value;
                                        list.add(bannerItemWrapper);
                                        // A wrapper is added in place of a plain BannerItem, and
                                        // continue keeps the shared add from adding this banner a
                                        // second time.
                                        continue;
                                    }
                                    case 1: {
                                        // The remote config is read for each type 1 banner, so a
                                        // flag change between updates is seen on the next
                                        // emission.
                                        if (FirebaseRemoteConfigManager.getInstance().isTaskListEntryEnabled()) {
                                            list.add(new BannerItem(bannerInfo));
                                        }
                                        continue;
                                    }
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16:
                                        break;
                                    default:
                                        // Unsupported banner types are skipped
                                        continue;
                                }
                            }
                            list.add(new BannerItem(bannerInfo));
                        }
                        // Lists of zero or one item are not sorted, since there is nothing to
                        // order.
                        if (list.size() > 1) {
                            java.util.Collections.sort(list, new BannerOrderComparator<>());
                        }
                    }
                    // An empty result, such as when every banner type was dropped, takes the same
                    // path as missing data and hides the pager.
                    if (list != null && !list.isEmpty()) {
                        // The cache is cleared before refilling, so it holds exactly the newest
                        // banner list rather than a merge with older ones.
                        paintingTaskListContainerFragment.getCachedItems().clear();
                        paintingTaskListContainerFragment.getCachedItems().addAll(list);
                        if (FeatureFlags.isLibraryBannerEnabled()) {
                            ArrayList libraryTaskList = paintingTaskListContainerFragment.libraryTaskList;
                            if (libraryTaskList != null) {
                                LibraryTaskData libraryTaskData = (LibraryTaskData) ListUtils.getOrNull(PaintingTaskListContainerFragment.selectedTabIndex, libraryTaskList);
                                if (libraryTaskData != null) {
                                    libraryTaskData.getKey();
                                }
                            }
                        }
                        // The idle handler runs on the current thread's looper once its queue has
                        // nothing else to do, after the pager work below.
                        Looper.myQueue().addIdleHandler(new IdleHandlerTask(list, paintingTaskListContainerFragment));
                        BannerAdapter bannerAdapter = paintingTaskListContainerFragment.bannerPagerAdapter;
                        if (bannerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                            throw null;
                        }
                        // The pager position is restored only after the adapter has its items, so
                        // the saved position refers to the new list.
                        bannerAdapter.setItems(list);
                        paintingTaskListContainerFragment.setBannerPosition(PaintingTaskListContainerFragment.savedBannerPosition, false);
                        paintingTaskListContainerFragment.restartAutoScroll();
                        BannerAdapter bannerAdapter2 = paintingTaskListContainerFragment.bannerPagerAdapter;
                        if (bannerAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                            throw null;
                        }
                        int realCount = bannerAdapter2.getRealCount();
                        if (paintingTaskListContainerFragment.bannerPagerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                            throw null;
                        }
                        // With more than one real item the pager can be swiped; with one it is
                        // locked, since there is nothing to move to.
                        if (realCount > 1) {
                            if (!FeatureFlags.isBannerDecorationDisabled()) {
                                ViewPager2 viewPager2 = paintingTaskListContainerFragment.bannerPager;
                                if (viewPager2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bannerPager");
                                    throw null;
                                }
                                boolean hasPagerDecoration = false;
                                // Checking the existing decorations keeps repeated updates from
                                // stacking several PagerItemDecoration instances on the pager.
                                for (int d = 0; d < viewPager2.getItemDecorationCount(); d++) {
                                    if (viewPager2.getItemDecorationAt(d) instanceof PagerItemDecoration) {
                                        hasPagerDecoration = true;
                                        break;
                                    }
                                }
                                if (!hasPagerDecoration) {
                                    PagerItemDecoration pagerItemDecoration = new PagerItemDecoration(fragmentActivity);
                                    viewPager2.addItemDecoration(pagerItemDecoration);
                                }
                            }
                            ViewPager2 viewPager22 = paintingTaskListContainerFragment.bannerPager;
                            if (viewPager22 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bannerPager");
                                throw null;
                            }
                            viewPager22.setUserInputEnabled(true);
                        } else {
                            ViewPager2 viewPager23 = paintingTaskListContainerFragment.bannerPager;
                            if (viewPager23 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bannerPager");
                                throw null;
                            }
                            viewPager23.setUserInputEnabled(false);
                        }
                        // With the promotion flag enabled the branch ends here. Otherwise it
                        // reaches the shared return below; either way the pager is already set up.
                        if (FeatureFlags.isPromotionBannerEnabled()) {
                            Object promotionItem = null;
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                // Every item is cast to BannerItem to read its info, including
                                // those added as wrappers above.
                                BannerInfo info = ((BannerItem) next).getInfo();
                                // Only the first type 5 banner whose value equals the view model's
                                // promotion key triggers observing. Banners left out by the loop
                                // above can never match.
                                if (info.type == 5 && Intrinsics.areEqual(info.value, BannerViewModel2.promoKey)) {
                                    promotionItem = next;
                                    break;
                                }
                            }
                            if (promotionItem != null) {
                                LiveData liveData = (MutableLiveData) ((BannerViewModel2) paintingTaskListContainerFragment.containerViewModel.getValue()).promotionLiveData.getValue();
                                LifecycleOwner viewLifecycleOwner = paintingTaskListContainerFragment.getViewLifecycleOwner();
                                PromotionBannerHandler promotionBannerHandler = new PromotionBannerHandler(paintingTaskListContainerFragment, fragmentActivity);
                                // The observer uses the fragment's view lifecycle, so it is
                                // removed when the fragment's view is destroyed rather than the
                                // fragment itself.
                                liveData.observe(viewLifecycleOwner, new FunctionObserver(promotionBannerHandler));
                            }
                            return;
                        }
                    } else {
                        // Reached on SUCCESS when the list is null or empty, which matches the
                        // ERROR handling just below.
                        paintingTaskListContainerFragment.hideBannerPager();
                    }
                } else if (status == LoadState.ERROR) {
                    paintingTaskListContainerFragment.hideBannerPager();
                }
                return;
            }
            default: {
                // The default branch handles every other type, filling the princess event
                // fragment's task slots from a paged list.
                PrincessEventFragment fragment = (PrincessEventFragment) firstArg;
                FragmentActivity parentActivity = (FragmentActivity) secondArg;
                Resource resource = (Resource) obj;
                if (resource != null) {
                    LoadState status = resource.status;
                    if (status != null) {
                        // The status is switched on by ordinal: 0 fills the task slots, 1 shows a
                        // failure toast, 2 shows the loading view, and any other ordinal does
                        // nothing.
                        int ordinal = status.ordinal();
                        if (ordinal == 0) {
                            // Loading is hidden before the data check, so an empty success still
                            // removes the spinner.
                            fragment.hideLoading();
                            Iterable pagedList = (PagedList) resource.data;
                            if (pagedList != null) {
                                PrincessEventInfo princessEventInfo = PrincessEventInfo.Companion.getPrincessEventInfo();
                                // The task ids are collected first and stored in the shared event
                                // info, so later unlock checks see the current list.
                                ArrayList<String> taskIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(pagedList, 10));
                                for (PaintingTaskBrief taskBrief : (Iterable<PaintingTaskBrief>) pagedList) {
                                    taskIds.add(taskBrief.getId());
                                }
                                princessEventInfo.updateTaskIdList(taskIds);
                                // The index advances for every task even when no view exists for
                                // it, so task n always lands in slot n. A list of five tasks with
                                // three slots fills slots 0 to 2 and skips the rest.
                                int index = 0;
                                for (Object item : pagedList) {
                                    PaintingTaskBrief taskBrief = (PaintingTaskBrief) item;
                                    PrincessEventTaskView view = fragment.getPrincessTaskView(index);
                                    if (view != null) {
                                        view.setTask(taskBrief);
                                        view.setOnClickListener(fragment.dismissCallback);
                                        // A task is locked unless its id is in the unlocked list.
                                        // The event info is fetched again here instead of reusing
                                        // the reference above.
                                        view.setLock(!PrincessEventInfo.Companion.getPrincessEventInfo()
                                                .getUnlockedTaskIdList().contains(taskBrief.getId()));
                                    }
                                    index++;
                                }
                            }
                        } else if (ordinal == 1) {
                            // The duration value 1 is Toast.LENGTH_LONG.
                            ToastHelper.Companion.makeText(parentActivity, R.string.toast_message_failed_to_fetch_picture, 1).show();
                        } else if (ordinal == 2) {
                            // Only the loading view is shown here; any task views already set stay
                            // as they are.
                            View loadingView = fragment.loadingView;
                            if (loadingView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            }
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Launches an activity from any Context, as used by type 1. It logs the call, ignores a null
     * intent, and passes the intent to BrandSafetyUtils before starting it.
     */
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before the BrandSafetyUtils check and before the launch.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
