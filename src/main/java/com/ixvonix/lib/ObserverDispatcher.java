/*
 * Routes LiveData changes to one of many screens. The constructor stores a target object and an
 * event type. onChanged switches on that type, casts the target to the matching activity or
 * fragment and the emitted value to the type that screen observes, then updates its fields,
 * adapters or views. Each instance serves one screen, so the type given at construction must match
 * the target's class or the cast fails. Types that aren't listed, including 1, fall to the
 * fallback fragment branch. Many branches end in a throw when a view or adapter field they need is
 * still null.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity$SubmitListTask;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.fragment.FallbackFragment;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.NewCardListFragment;
import com.norsalix.art.activity.fragment.NewCardListFragment$SubmitListTask;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.activity.fragment.SyncFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.view.AchievementAdapter;
import com.norsalix.art.view.ModuleDataHolder;
import com.norsalix.art.view.TaskListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverDispatcher implements Observer {
    /**
     * Chooses the branch that onChanged runs and never changes after construction.
     */
    public final int eventType;
    /**
     * The screen that the chosen branch casts and updates; its class must be the one that
     * eventType expects.
     */
    public final Object target;

    public ObserverDispatcher(Object obj, int i) {
        this.eventType = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every branch returns or throws by itself, so no case falls through into the next.
        switch (this.eventType) {
            // Achievement count: stores the new count on the adapter and redraws only position 0
            // rather than the whole list; a missing adapter ends in a throw.
            case 0:
                AchievementActivity achievementActivity = (AchievementActivity) this.target;
                Integer it = (Integer) obj;
                Intrinsics.checkNotNullParameter(achievementActivity, "this$0");
                AchievementAdapter achievementAdapter = achievementActivity.achievementAdapter;
                if (achievementAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "count");
                    achievementAdapter.count = it;
                    RecyclerView.Adapter adapter = achievementActivity.achievementAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                    throw null;
                }
            // Hint count mode, where a null value changes nothing. True sets the count text color
            // to 0, which is fully transparent as an Android ARGB int, and switches to the
            // infinite badge background. False restores text color -1, which is opaque white, and
            // the normal count badge. In both cases a missing tvHintCount ends in a throw.
            case 2:
                BadgeQuestActivity badgeQuestActivity = (BadgeQuestActivity) this.target;
                Boolean isInfinite = (Boolean) obj;
                Intrinsics.checkNotNullParameter(badgeQuestActivity, "this$0");
                if (isInfinite != null) {
                    boolean booleanValue = isInfinite.booleanValue();
                    if (booleanValue) {
                        TextView textView = badgeQuestActivity.tvHintCount;
                        if (textView != null) {
                            textView.setTextColor(0);
                            AppCompatTextView appCompatTextView = badgeQuestActivity.tvHintCount;
                            if (appCompatTextView != null) {
                                appCompatTextView.setBackgroundResource(R.drawable.ic_badge_quest_count_infinite);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                            throw null;
                        }
                    } else if (!booleanValue) {
                        TextView textView2 = badgeQuestActivity.tvHintCount;
                        if (textView2 != null) {
                            textView2.setTextColor(-1);
                            AppCompatTextView appCompatTextView2 = badgeQuestActivity.tvHintCount;
                            if (appCompatTextView2 != null) {
                                appCompatTextView2.setBackgroundResource(R.drawable.ic_badge_quest_count);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                            throw null;
                        }
                    }
                }
                return;
            // Paged module list: LOADING only shows the loading view, and every other status
            // continues below, where a SUCCESS carrying a page list is applied first.
            case 3:
                ModuleDetailActivity activity = (ModuleDetailActivity) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Logs the status, message and paged list; a null resource logs nulls instead of
                // failing.
                StringBuilder sb = new StringBuilder();
                sb.append("onChange, status: ");
                sb.append(resource != null ? resource.status : null);
                sb.append(", message: ");
                sb.append(resource != null ? resource.message : null);
                sb.append(", data: ");
                sb.append(resource != null ? (PagedList) resource.data : null);
                Logger2.debug("ModuleDetailActivity", sb.toString());
                if (resource != null) {
                    LoadState loadState = resource.status;
                    if (loadState != null) {
                        if (loadState == LoadState.LOADING) {
                            activity.showLoading();
                        } else {
                            if (loadState == LoadState.SUCCESS) {
                                PagedList pageList = (PagedList) resource.data;
                                if (pageList != null) {
                                    // The page list is handed over inside a task posted through
                                    // TaskPoster instead of being submitted to the adapter here;
                                    // after posting, the activity is marked as loaded and its
                                    // title is set from the stored module.
                                    TaskPoster.post(new ModuleDetailActivity$SubmitListTask(activity, pageList));
                                    activity.onDataLoaded();
                                    TextView textView3 = activity.tvTitle;
                                    if (textView3 != null) {
                                        textView3.setText(ModuleDataHolder.Store.module.getTitle());
                                    }
                                }
                            }
                            // Runs for every status other than LOADING, failures included, so they
                            // also reach the choice between empty and content below.
                            activity.pagingState = resource.status;
                            PaintingTaskListAdapter paintingTaskListAdapter = activity.paintingTaskAdapter;
                            if (paintingTaskListAdapter != null) {
                                // An empty adapter shows the empty state and a non-empty one shows
                                // the content; a missing adapter ends in a throw.
                                if (paintingTaskListAdapter.getItemCount() == 0) {
                                    activity.showEmptyState();
                                    // Only the first empty result per activity calls
                                    // loadInitialData and logs an analytics event. After that,
                                    // hasAutoRefreshed blocks repeats, so later empty results just
                                    // keep the empty state and can't cause a reload loop.
                                    if (!activity.hasAutoRefreshed) {
                                        activity.loadInitialData();
                                        activity.hasAutoRefreshed = true;
                                        Analytics.logEvent("NoData_AutoRefresh_onCreate");
                                        return;
                                    }
                                    return;
                                }
                                activity.showContent();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                return;
            // Selection sync: clears the activity's existing selectedIds and refills it from the
            // emitted set instead of replacing the reference, so code that holds selectedIds sees
            // the new contents.
            case 4:
                ModuleEventDetailActivity moduleEventDetailActivity = (ModuleEventDetailActivity) this.target;
                Set set = (Set) obj;
                Intrinsics.checkNotNullParameter(moduleEventDetailActivity, "this$0");
                moduleEventDetailActivity.selectedIds.clear();
                Set set2 = moduleEventDetailActivity.selectedIds;
                Intrinsics.checkNotNullExpressionValue(set, "set");
                set2.addAll(set);
                return;
            // Premium state, where null is ignored. Otherwise the flag is stored, and the hint
            // reward is refreshed only while isRewardGranted is false.
            case 5:
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) this.target;
                Boolean isPremium = (Boolean) obj;
                Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
                if (isPremium != null) {
                    paintingTaskActivity.premiumFlag = isPremium;
                    if (!paintingTaskActivity.isRewardGranted) {
                        paintingTaskActivity.updateHintReward();
                        return;
                    }
                    return;
                }
                return;
            // Search results: logs the resource, shows loading for LOADING, and for any other
            // status chooses between showing results and the empty state; a null resource or
            // status does nothing.
            case 6:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Resource resource2 = (Resource) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                StringBuilder sb2 = new StringBuilder();
                sb2.append("onChange, status: ");
                sb2.append(resource2 != null ? resource2.status : null);
                sb2.append(", message: ");
                sb2.append(resource2 != null ? resource2.message : null);
                sb2.append(", data: ");
                sb2.append(resource2 != null ? (SearchResult) resource2.data : null);
                Logger2.debug("SearchActivity", sb2.toString());
                if (resource2 != null) {
                    LoadState loadState2 = resource2.status;
                    if (loadState2 != null) {
                        SearchResult searchResult = (SearchResult) resource2.data;
                        if (loadState2 == LoadState.LOADING) {
                            searchActivity.showLoading();
                            return;
                        }
                        if (loadState2 == LoadState.SUCCESS) {
                            List<PaintingTaskBrief> searchList = searchResult != null ? searchResult.getSearchList() : null;
                            List<PaintingTaskBrief> recList = searchResult != null ? searchResult.getRecList() : null;
                            // When both lists are null or empty, the empty state depends only on
                            // the keywords. For example, a search for "cat" that finds nothing
                            // gives setEmptyState(true), while blank or null keywords give false.
                            if ((searchList == null || searchList.isEmpty()) && (recList == null || recList.isEmpty())) {
                                String keywords = searchResult != null ? searchResult.getKeywords() : null;
                                if (keywords == null || keywords.length() == 0) {
                                    searchActivity.setEmptyState(false);
                                } else {
                                    searchActivity.setEmptyState(true);
                                }
                            } else {
                                // SearchCallback receives both lists, the activity and the full
                                // result, so the results are shown from that callback once the
                                // collected ids are loaded, not here.
                                TaskPoster.loadCollectedIds(new SearchCallback(searchList, recList, searchActivity, searchResult));
                            }
                        } else {
                            // Any status other than SUCCESS applies the same keyword rule, then
                            // clears the adapter's result lists by passing null for both while
                            // keeping the keywords; without an adapter, only the empty state
                            // changes.
                            String keywords2 = searchResult != null ? searchResult.getKeywords() : null;
                            if (keywords2 == null || keywords2.length() == 0) {
                                searchActivity.setEmptyState(false);
                            } else {
                                searchActivity.setEmptyState(true);
                            }
                            TaskListAdapter taskListAdapter = searchActivity.mAdapter;
                            if (taskListAdapter != null) {
                                String keywords3 = searchResult != null ? searchResult.getKeywords() : null;
                                taskListAdapter.updateResults(keywords3, null, null);
                                return;
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                return;
            // New-card list: logs the status, message and page count, then switches on the status
            // ordinal; ordinals above 2, a null resource and a null status are all ignored.
            case 7:
                NewCardListFragment newCardListFragment = (NewCardListFragment) this.target;
                Resource resource3 = (Resource) obj;
                Intrinsics.checkNotNullParameter(newCardListFragment, "this$0");
                StringBuilder sb3 = StringBuilders.of("onChange, status: ");
                sb3.append(resource3 != null ? resource3.status : null);
                sb3.append(", message: ");
                sb3.append(resource3 != null ? resource3.message : null);
                sb3.append(", data: ");
                PagedList pagedList;
                Integer size;
                // Only the size of the paged list goes into the log, unlike the module and search
                // branches, which log the data itself.
                if (resource3 != null && (pagedList = (PagedList) resource3.data) != null) {
                    size = pagedList.size();
                } else {
                    size = null;
                }
                sb3.append(size);
                Logger2.debug(NewCardListFragment.TAG, sb3.toString());
                if (resource3 != null) {
                    LoadState loadState3 = resource3.status;
                    if (loadState3 != null) {
                        int ordinal = loadState3.ordinal();
                        // Ordinal 0: a missing or empty list calls refreshData, otherwise a posted
                        // task submits the list; in both cases isLoading is cleared.
                        if (ordinal == 0) {
                            PagedList list2 = (PagedList) resource3.data;
                            if (list2 == null || list2.isEmpty()) {
                                newCardListFragment.refreshData();
                            } else {
                                TaskPoster.post(new NewCardListFragment$SubmitListTask(newCardListFragment, list2));
                            }
                            newCardListFragment.isLoading = false;
                            return;
                        } else if (ordinal == 1) {
                            newCardListFragment.refreshData();
                            newCardListFragment.isLoading = true;
                            return;
                        } else if (ordinal == 2) {
                            View view = newCardListFragment.rvDailyList;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                                View view2 = newCardListFragment.emptyView;
                                if (view2 != null) {
                                    view2.setVisibility(View.GONE);
                                    if (!newCardListFragment.isRefreshing) {
                                        View view3 = newCardListFragment.loadingView;
                                        if (view3 != null) {
                                            view3.setVisibility(View.VISIBLE);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                            throw null;
                                        }
                                    }
                                    newCardListFragment.isLoading = false;
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("rvDailyList");
                            throw null;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Sync trigger: the emitted string isn't read. Any change makes the sync model refresh
            // with false, and a missing model ends in a throw.
            case 8:
                SyncFragment syncFragment = (SyncFragment) this.target;
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(syncFragment, "this$0");
                SyncViewModel model = syncFragment.model;
                if (model != null) {
                    model.refresh(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            // Finished-works count: on SUCCESS with a display list, counts the entries whose id
            // isn't in HiddenTaskIds.ids and writes that number to both text views. For example, 5
            // entries of which 2 have hidden ids show 3. tvTabDoneCount is required, while a null
            // tvSyncedFinishedPicturesValue is simply skipped. Other statuses, null data and a
            // null list change nothing.
            case 9:
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.target;
                Resource resource4 = (Resource) obj;
                Intrinsics.checkNotNullParameter(myWorksFragment, "this$0");
                if (resource4 != null) {
                    LoadState loadState4 = resource4.status;
                    if (loadState4 != null && loadState4 == LoadState.SUCCESS) {
                        Object obj2 = resource4.data;
                        PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) obj2;
                        if (obj2 != null) {
                            Iterable displayList = paintingTaskBriefList.getDisplayList();
                            if (displayList != null) {
                                ArrayList arrayList = new ArrayList();
                                // Keeps only the entries whose id isn't in HiddenTaskIds.ids;
                                // entries repeated in the display list are each counted.
                                for (Object next : displayList) {
                                    PaintingTaskBrief brief = (PaintingTaskBrief) next;
                                    String id = brief.getId();
                                    Intrinsics.checkNotNullParameter(id, "id");
                                    if (!HiddenTaskIds.ids.contains(id)) {
                                        arrayList.add(next);
                                    }
                                }
                                TextView textView4 = myWorksFragment.tvTabDoneCount;
                                if (textView4 != null) {
                                    textView4.setText(String.valueOf(arrayList.size()));
                                    TextView textView5 = myWorksFragment.tvSyncedFinishedPicturesValue;
                                    if (textView5 != null) {
                                        textView5.setText(String.valueOf(arrayList.size()));
                                        return;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tvTabDoneCount");
                                throw null;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Subscription state for the local task list: copies the flag to the fragment and to
            // its adapter, then rebinds every row with notifyDataSetChanged; a missing adapter
            // ends in a throw.
            case 10:
                LocalTaskListFragment localTaskListFragment = (LocalTaskListFragment) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(localTaskListFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "isSubscribed");
                boolean booleanValue2 = bool.booleanValue();
                localTaskListFragment.discountEnabled = booleanValue2;
                PaintingTaskAdapter localTaskAdapter = localTaskListFragment.mPaintingTaskAdapter;
                if (localTaskAdapter != null) {
                    localTaskAdapter.discountEnabled = booleanValue2;
                    localTaskAdapter.notifyDataSetChanged();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                throw null;
            // Same subscription update as the previous case, applied to the painting task list
            // fragment and its adapter field.
            case 11:
                PaintingTaskListFragment paintingTaskListFragment = (PaintingTaskListFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(paintingTaskListFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "isSubscribed");
                boolean booleanValue3 = bool2.booleanValue();
                paintingTaskListFragment.discountEnabled = booleanValue3;
                PaintingTaskListAdapter paintingTaskListAdapter2 = paintingTaskListFragment.adapter;
                if (paintingTaskListAdapter2 != null) {
                    paintingTaskListAdapter2.discountEnabled = booleanValue3;
                    paintingTaskListAdapter2.notifyDataSetChanged();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                throw null;
            // Price map: does nothing when the fragment has no activity, so views aren't touched
            // while it is detached. Among all entries, only the key "4.99usd_unlimitedhints"
            // writes its formatted price into tvUnlimitedPrice; every other key, including
            // "9.99usd_unlimitedhints", is skipped.
            case 12:
                SwimEventFragment swimEventFragment = (SwimEventFragment) this.target;
                Map map = (HashMap) obj;
                Intrinsics.checkNotNullParameter(swimEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(map, "map");
                if (swimEventFragment.getActivity() == null) {
                    return;
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    SkuItem product = (SkuItem) entry.getValue();
                    if (!Intrinsics.areEqual(key, "9.99usd_unlimitedhints") && Intrinsics.areEqual(key, "4.99usd_unlimitedhints")) {
                        TextView textView6 = swimEventFragment.tvUnlimitedPrice;
                        if (textView6 != null) {
                            textView6.setText(String.valueOf(product.getFormattedPrice()));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvUnlimitedPrice");
                            throw null;
                        }
                    }
                }
                return;
            // Any other event type, including 1: the emitted map isn't read, and the fallback
            // fragment's isLoading is cleared.
            default:
                FallbackFragment fallbackFragment = (FallbackFragment) this.target;
                HashMap map2 = (HashMap) obj;
                Intrinsics.checkNotNullParameter(fallbackFragment, "this$0");
                fallbackFragment.isLoading = false;
                return;
        }
    }
}
