/*
 * One Observer class serves several screens: caseId, fixed at construction, selects what target is
 * and how an emitted LiveData value updates it. Cases 0, 1 and 3 push a single number into an
 * activity, and cases 4, 6 and 7 replace a processing-task ID set in place. Cases 2, 5 and 8 turn
 * a Resource with a LoadState status into list contents, view visibility and analytics events. Any
 * other caseId forwards a LoadState to a task list adapter's listener. Every branch casts target
 * and the value to the types that case expects, so pairing a caseId with the wrong target fails
 * with ClassCastException.
 */
package com.ixvonix.lib;

import kotlin.Triple;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.ModuleEventFinishActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.CardEventListAdapter;
import com.norsalix.art.activity.fragment.CardEventListFragment;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.ProcessingTaskFragment;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ScreenUpdateObserver implements Observer {
    /**
     * Fixed at construction. Values 0 to 8 select a named screen branch, and any other value falls
     * through to the adapter branch.
     */
    public final int caseId;
    /**
     * The screen or adapter to update. Its runtime type must match the branch that caseId selects,
     * or the cast in onChanged throws.
     */
    public final Object target;

    public ScreenUpdateObserver(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // LOADING and SUCCESS are compared by identity in cases 2 and 8, while case 5 branches on
        // the status ordinal instead.
        LoadState loading = LoadState.LOADING;
        LoadState success = LoadState.SUCCESS;
        int caseId = this.caseId;
        // Never changes from false, so the two conditional expressions that use it reduce to their
        // other operand.
        boolean skip = false;

        switch (caseId) {
            // Case 0 stores the emitted count on the achievement screen and redraws it.
            case 0: {
                AchievementActivity this$0 = (AchievementActivity) this.target;
                // Unboxing the emitted Integer throws NullPointerException if the LiveData emits
                // null.
                int intValue = (Integer) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The value is stored before refreshViews, so the redraw reads the new value.
                this$0.currentValue = intValue;
                this$0.refreshViews();
                return;
            }
            // Case 1 mirrors the hint count into a text view.
            case 1: {
                final BadgeQuestActivity this$0 = (BadgeQuestActivity) this.target;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null emission leaves the text untouched. Otherwise the number is shown as
                // decimal text, so 3 becomes "3".
                if (num != null) {
                    num.intValue();
                    TextView textView = this$0.tvHintCount;
                    if (textView != null) {
                        textView.setText(String.valueOf(num));
                        return;
                    } else {
                        // A null view field ends this branch in a throw, so this observer must not
                        // receive values before the activity has bound its views. The other
                        // branches follow the same pattern for their view and adapter fields.
                        Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                        throw null;
                    }
                }
                return;
            }
            // Case 2 drives the module event detail screen from a Resource of ModuleEvent.
            case 2: {
                ModuleEventDetailActivity this$0 = (ModuleEventDetailActivity) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // The log line records status, message and group count, each written as null when
                // the resource, its data or its group list is missing.
                StringBuilder logBuilder = new StringBuilder().append("onChange, status: ")
                        .append(resource != null ? resource.status : null).append(", message: ")
                        .append(resource != null ? resource.message : null).append(", data: ");
                ModuleEvent moduleEvent;
                List<Group> groupList;
                Integer groupCount;
                if (resource != null && (moduleEvent = (ModuleEvent) resource.data) != null
                        && (groupList = moduleEvent.getGroupList()) != null) {
                    groupCount = groupList.size();
                } else {
                    groupCount = null;
                }
                Logger2.log("ModuleEventDetailActivity", logBuilder.append(groupCount).toString());

                // A null resource or null status is logged and otherwise ignored.
                if (resource != null) {
                    LoadState status = resource.status;
                    if (status != null) {
                        // A LOADING emission may already carry data. Its groups replace the
                        // adapter list, or the list is emptied when there are none.
                        if (status == loading) {

                            EventGroupListAdapter eventGroupListAdapter = this$0.eventGroupListAdapter;
                            if (eventGroupListAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                                throw null;
                            }

                            ModuleEvent loadingEvent = (ModuleEvent) resource.data;
                            List arrayList;
                            if (loadingEvent == null || (arrayList = loadingEvent.getGroupList()) == null) {
                                arrayList = java.util.Collections.emptyList();
                            }
                            // The adapter's list is cleared and refilled in place rather than
                            // replaced, so it stays the same list object.
                            eventGroupListAdapter.groupList.clear();
                            eventGroupListAdapter.groupList.addAll(arrayList);
                            eventGroupListAdapter.notifyDataSetChanged();
                            // showLoading(true) runs after the adapter has been redrawn with the
                            // interim groups.
                            this$0.showLoading(true);

                        } else {
                            // Only SUCCESS refreshes rewards and groups and looks for unclaimed
                            // rewards. Every status other than LOADING, SUCCESS included, then
                            // runs the shared tail from lastResult onward.
                            if (status == success) {

                                EventGroupListAdapter eventGroupListAdapter = this$0.eventGroupListAdapter;
                                if (eventGroupListAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                                    throw null;
                                }
                                // Missing data or a missing claimed set clears the adapter's
                                // claimed rewards.
                                ModuleEvent rewardEvent = (ModuleEvent) resource.data;
                                Set claimedRewardSet;
                                if (rewardEvent == null || (claimedRewardSet = rewardEvent.getClaimedRewardSet()) == null) {
                                    claimedRewardSet = java.util.Collections.emptySet();
                                }
                                // Claimed rewards are loaded into the adapter before the group
                                // list is replaced and notifyDataSetChanged runs, so the redraw
                                // sees both.
                                eventGroupListAdapter.claimedRewardSet.clear();
                                eventGroupListAdapter.claimedRewardSet.addAll(claimedRewardSet);

                                EventGroupListAdapter eventGroupListAdapter2 = this$0.eventGroupListAdapter;
                                if (eventGroupListAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                                    throw null;
                                }

                                // The same empty fallback applies to the group list, so a SUCCESS
                                // without data empties the adapter and leads to the empty-view
                                // path below.
                                ModuleEvent groupEvent = (ModuleEvent) resource.data;
                                List arrayList2;
                                if (groupEvent == null || (arrayList2 = groupEvent.getGroupList()) == null) {
                                    arrayList2 = java.util.Collections.emptyList();
                                }
                                eventGroupListAdapter2.groupList.clear();
                                eventGroupListAdapter2.groupList.addAll(arrayList2);
                                eventGroupListAdapter2.notifyDataSetChanged();

                                ModuleEvent mEvent = (ModuleEvent) resource.data;
                                if (mEvent != null) {
                                    ArrayList unClaimedGroupList = new ArrayList<>();
                                    // Walks the groups with their positions. A group counts as
                                    // unclaimed when it is finished and its position is not in the
                                    // claimed set. For example, with groups A and B finished, C
                                    // not finished and claimed set {0}, only B's name is
                                    // collected.
                                    Iterator<Group> it = mEvent.getGroupList().iterator();
                                    int index = 0;
                                    while (it.hasNext()) {
                                        Object next = it.next();
                                        int nextIndex = index + 1;
                                        // The position is negative only after int overflow, and
                                        // the loop then ends in a throw instead of continuing.
                                        if (index < 0) {
                                            BufferAllocator.throwIndexOverflow();
                                            throw null;
                                        }
                                        Group group = (Group) next;
                                        if (group.isFinished() && !mEvent.getClaimedRewardSet().contains(index)) {
                                            unClaimedGroupList.add(group.getName());
                                        }
                                        index = nextIndex;
                                    }

                                    // Nothing is launched or stored when every finished group is
                                    // already claimed.
                                    if (!unClaimedGroupList.isEmpty()) {
                                        // The theme ID comes from this activity's launch intent,
                                        // and a missing extra is passed on as an empty string.
                                        String themeId = this$0.getIntent().getStringExtra("extra_module_theme_id");
                                        if (themeId == null) {
                                            themeId = "";
                                        }
                                        this$0.getIntent().getStringExtra("extra_module_title");
                                        Object[] formatArgs = new Object[1];
                                        // The unclaimed names are passed to joinToString with the
                                        // separator " & ", and the result is the subtitle's single
                                        // format argument.
                                        formatArgs[0] = ListUtils.joinToString(unClaimedGroupList, "\" & \"", null, null, null, 62);
                                        String subtitle = this$0.getString(R.string.module_event_finish_subtitle, formatArgs);
                                        Intrinsics.checkNotNullExpressionValue(subtitle,
                                                "getString(R.string.modul\u2026.joinToString(\"\\\" & \\\"\"))");
                                        // Each unclaimed group is worth 30 diamonds, so two
                                        // unclaimed groups give 60.
                                        int diamondCount = unClaimedGroupList.size() * 30;

                                        // When the activity is active, the finish screen opens now
                                        // with the theme ID, subtitle, diamond count and a group
                                        // name. Otherwise the same values go into pendingFinish
                                        // and pendingGroupName, and nothing is started.
                                        if (this$0.isActive) {
                                            // The name at position 0 from getOrNull is used, or an
                                            // empty string when that lookup gives null.
                                            String firstGroupName = (String) ListUtils.getOrNull(0, unClaimedGroupList);
                                            String groupName = firstGroupName == null ? "" : firstGroupName;
                                            Intent finishIntent = new Intent(this$0, ModuleEventFinishActivity.class)
                                                    .putExtra("extra_module_theme_id", themeId)
                                                    .putExtra("extra_subtitle", subtitle)
                                                    .putExtra("extra_diamond_count", diamondCount)
                                                    .putExtra("extra_group_name", groupName).addFlags(65536);
                                            Intrinsics.checkNotNullExpressionValue(finishIntent, "Intent(context, ModuleEv\u2026AG_ACTIVITY_NO_ANIMATION)");
                                            // Goes through startActivityChecked, so the
                                            // brand-safety check runs on the intent first.
                                            startActivityChecked(this$0, finishIntent);
                                        } else {
                                            this$0.pendingFinish = new Triple<>(themeId, subtitle, diamondCount);
                                            String firstGroupName = (String) ListUtils.getOrNull(0, unClaimedGroupList);
                                            this$0.pendingGroupName = firstGroupName == null ? "" : firstGroupName;
                                        }
                                    }
                                }
                            }

                            // Reached for any status other than LOADING, so a non-SUCCESS result
                            // also overwrites lastResult with its data, which may be null.
                            this$0.lastResult = resource.data;

                            EventGroupListAdapter groupAdapter = this$0.eventGroupListAdapter;
                            if (groupAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                                throw null;
                            }

                            // An empty adapter shows the empty view, hides the list and loading
                            // views, stops the refresh spinner and enables swipe-to-refresh.
                            if (groupAdapter.getItemCount() == 0) {
                                View recyclerView = this$0.rvTaskList;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                                    throw null;
                                }
                                recyclerView.setVisibility(View.GONE);

                                View loadingView = this$0.loadingView;
                                if (loadingView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                    throw null;
                                }
                                loadingView.setVisibility(View.GONE);

                                View emptyView = this$0.emptyView;
                                if (emptyView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                    throw null;
                                }
                                emptyView.setVisibility(View.VISIBLE);

                                SwipeRefreshLayout swipeRefreshLayout = this$0.swipeLayout;
                                if (swipeRefreshLayout == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                    throw null;
                                }
                                swipeRefreshLayout.setRefreshing(false);

                                SwipeRefreshLayout swipeRefreshLayout2 = this$0.swipeLayout;
                                if (swipeRefreshLayout2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                    throw null;
                                }
                                swipeRefreshLayout2.setEnabled(true);

                                // An empty result triggers one reload and one analytics event. The
                                // flag then blocks further automatic reloads while it stays set.
                                if (!this$0.autoRefreshed) {
                                    ModuleEventViewModel model = this$0.model;
                                    if (model == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("model");
                                        throw null;
                                    }
                                    model.reload();
                                    this$0.autoRefreshed = true;
                                    Context context = Analytics.context;
                                    Analytics.logEvent("NoData_AutoRefresh_onCreate");
                                }
                            } else {
                                // When the adapter has items, showLoading gets true unless the
                                // status is SUCCESS.
                                this$0.showLoading(status != success ? true : skip);
                            }
                        }
                    }
                }
                return;
            }
            // Case 3 stores the painting score.
            case 3: {
                PaintingTaskActivity this$0 = (PaintingTaskActivity) this.target;
                // Unboxing throws on a null emission.
                int score = (Integer) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.score = score;
                // The score is always stored, but updateHintReward runs only while the reward has
                // not been granted.
                if (!this$0.isRewardGranted) {
                    this$0.updateHintReward();
                    return;
                }
                return;
            }
            // Case 4 keeps the theme detail screen's processing-task IDs in step with the emitted
            // set.
            case 4: {
                ThemeDetailActivity this$0 = (ThemeDetailActivity) this.target;
                Set set = (Set) obj;
                List<RecommendItem> list = ThemeDetailActivity.adLocationKeys;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Cases 4, 6 and 7 copy the emitted set into the screen's own processingTaskIds.
                // They clear and refill the same set object, so anything holding a reference to it
                // sees the new IDs.
                this$0.processingTaskIds.clear();
                Set processingTaskIds = this$0.processingTaskIds;
                Intrinsics.checkNotNullExpressionValue(set, "set");
                processingTaskIds.addAll(set);
                return;
            }
            // Case 5 fills the card event list from a Resource of EventItemList.
            case 5: {
                CardEventListFragment this$0 = (CardEventListFragment) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EventItemList eventItemList = (EventItemList) resource.data;
                List<EventItem> themeEventList;
                // A resource without data gives a null list. That list is logged as null and, in
                // the first ordinal branch, shown as the empty view.
                if (eventItemList != null) {
                    themeEventList = eventItemList.getThemeEventList();
                } else {
                    themeEventList = null;
                }
                Logger2.log(CardEventListFragment.TAG,
                        StringBuilders.of("onChange, status: ").append(resource.status).append(", message: ")
                                .append(resource.message).append(", data: ")
                                .append(themeEventList != null ? Integer.valueOf(themeEventList.size()) : null).toString());

                LoadState status = resource.status;
                if (status != null) {
                    // Branches on the status ordinal: 0 fills the list or shows the empty view, 1
                    // shows the empty view, 2 shows the loading view, and any other ordinal
                    // changes nothing.
                    switch (status.ordinal()) {
                        case 0: {
                            // A null list and an empty list both count as having no data.
                            if (themeEventList == null || themeEventList.isEmpty() ? true : skip) {
                                this$0.showEmptyView();
                            } else {
                                CardEventListAdapter adapter = this$0.cardEventListAdapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("cardEventListAdapter");
                                    throw null;
                                }
                                Intrinsics.checkNotNullParameter(themeEventList, "eventItemList");
                                // The adapter takes the list reference itself before it is redrawn
                                // and the loading view is hidden.
                                adapter.eventItemList = themeEventList;
                                adapter.notifyDataSetChanged();
                                View loadingView = this$0.loadingView;
                                if (loadingView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                    throw null;
                                }
                                loadingView.setVisibility(View.GONE);
                                // One analytics event is logged per displayed item, carrying the
                                // item's ID with fixed from and type values.
                                for (EventItem eventItem : themeEventList) {
                                    Context context = Analytics.context;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("eventKey", eventItem.getId());
                                    bundle.putString("from", "more");
                                    bundle.putString("type", "puzzle");
                                    Unit unit = Unit.INSTANCE;
                                    Analytics.logEvent(bundle, "EventPage_Event_onCreate");
                                }
                            }
                            return;
                        }
                        case 1:
                            this$0.showEmptyView();
                            return;
                        case 2: {
                            View loadingView = this$0.loadingView;
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            }
                        }
                        default:
                            return;
                    }
                }
                return;
            }
            // Case 6 does the same set copy for the processing task fragment, into its own
            // processingTaskIds.
            case 6: {
                ProcessingTaskFragment this$0 = (ProcessingTaskFragment) this.target;
                Set set2 = (Set) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.processingTaskIds.clear();
                Set processingTaskIds = this$0.processingTaskIds;
                Intrinsics.checkNotNullExpressionValue(set2, "set");
                processingTaskIds.addAll(set2);
                return;
            }
            // Case 7 repeats the set copy for FbEventFragment.
            case 7: {
                FbEventFragment this$0 = (FbEventFragment) this.target;
                Set set3 = (Set) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.processingTaskIds.clear();
                Set processingTaskIds = this$0.processingTaskIds;
                Intrinsics.checkNotNullExpressionValue(set3, "set");
                processingTaskIds.addAll(set3);
                return;
            }
            // Case 8 drives the local task list. A null resource or null status leaves the views
            // as they are.
            case 8: {
                LocalTaskListFragment localTaskListFragment = (LocalTaskListFragment) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(localTaskListFragment, "this$0");
                if (resource != null) {
                    LoadState status = resource.status;
                    if (status != null) {
                        // While loading, the list and empty views are hidden and the progress view
                        // is shown.
                        if (status == loading) {
                            View recyclerView = localTaskListFragment.mRvPaintingTaskList;
                            if (recyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                                throw null;
                            }
                            recyclerView.setVisibility(View.GONE);
                            View loadingProgress = localTaskListFragment.mLoadingView;
                            if (loadingProgress == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                                throw null;
                            }
                            loadingProgress.setVisibility(View.VISIBLE);
                            View emptyView = localTaskListFragment.mEmptyView;
                            if (emptyView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                                throw null;
                            }
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // On SUCCESS with a display list, tasks whose type is 2 are dropped
                            // and the rest are submitted to the adapter. A missing list leaves the
                            // adapter's current contents unchanged.
                            if (status == success) {
                                PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) resource.data;
                                if (paintingTaskBriefList != null) {
                                    Iterable displayList = paintingTaskBriefList.getDisplayList();
                                    if (displayList != null) {
                                        PaintingTaskAdapter taskAdapter = localTaskListFragment.mPaintingTaskAdapter;
                                        if (taskAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                                            throw null;
                                        }
                                        ArrayList list = new ArrayList<>();
                                        for (Object paintingTaskBrief : displayList) {
                                            if (((PaintingTaskBrief) paintingTaskBrief).getTaskType() != 2) {
                                                list.add(paintingTaskBrief);
                                            }
                                        }
                                        taskAdapter.submitTasks(list);
                                    }
                                }
                            }

                            // Runs for every status other than LOADING, so after a non-SUCCESS
                            // result the views reflect whatever the adapter already held.
                            PaintingTaskAdapter adapter = localTaskListFragment.mPaintingTaskAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                                throw null;
                            }
                            // With no items, only the empty view is shown and an analytics event
                            // is logged.
                            if (adapter.getItemCount() == 0) {
                                View recyclerView = localTaskListFragment.mRvPaintingTaskList;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                                    throw null;
                                }
                                recyclerView.setVisibility(View.GONE);
                                View loadingProgress = localTaskListFragment.mLoadingView;
                                if (loadingProgress == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                                    throw null;
                                }
                                loadingProgress.setVisibility(View.GONE);
                                View emptyView = localTaskListFragment.mEmptyView;
                                if (emptyView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                                    throw null;
                                }
                                emptyView.setVisibility(View.VISIBLE);
                                // The bundle's from value is the fragment's page type.
                                Context context = Analytics.context;
                                Bundle bundle = new Bundle();
                                bundle.putString("from", localTaskListFragment.getPageType());
                                Unit unit = Unit.INSTANCE;
                                Analytics.logEvent(bundle, "MyWorks_StartNow_onCreate");
                            } else {
                                // With items, the list is shown and the progress and empty views
                                // are hidden.
                                View recyclerView = localTaskListFragment.mRvPaintingTaskList;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                                    throw null;
                                }
                                recyclerView.setVisibility(View.VISIBLE);
                                View loadingProgress = localTaskListFragment.mLoadingView;
                                if (loadingProgress == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                                    throw null;
                                }
                                loadingProgress.setVisibility(View.GONE);
                                View emptyView = localTaskListFragment.mEmptyView;
                                if (emptyView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                                    throw null;
                                }
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Any caseId outside 0 to 8 lands here. The emitted LoadState is passed to the
                // adapter's action listener, or dropped when no listener is set.
                PaintingTaskListAdapter this$0 = (PaintingTaskListAdapter) this.target;
                LoadState status = (LoadState) obj;
                DiffUtil.ItemCallback itemCallback = PaintingTaskListAdapter.DIFF_CALLBACK;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PaintingTaskListAdapter.TaskActionListener taskActionListener = this$0.actionListener;
                if (taskActionListener != null) {
                    Intrinsics.checkNotNullExpressionValue(status, "status");
                    taskActionListener.onAction(status);
                    return;
                }
                return;
            }
        }
    }

    // Reports the intent to the brand-safety SDK before starting the activity.
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored: nothing is reported and no activity starts.
        if (intent == null) {
            return;
        }
        // The intent is reported before startActivity, so the check sees it even if starting the
        // activity fails.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
