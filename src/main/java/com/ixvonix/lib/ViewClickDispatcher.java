/*
 * One click listener serves many screens. The constructor stores an integer kind and two captured
 * objects. onClick switches on kind, casts first and second to the types that branch expects, and
 * runs that screen's click behaviour. Most branches forward the click to a listener or callback
 * held by the owner, start an activity, or show or dismiss a dialog, and many then log an
 * analytics event carrying a Bundle. Activity launches go through the two static helpers at the
 * end, which skip a null intent and pass a non-null one to BrandSafetyUtils.detectAdClick before
 * starting it.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.AnimEffectFragment;
import com.norsalix.art.activity.fragment.BadgeEventDialog;
import com.norsalix.art.activity.fragment.CardEventGuideDialog;
import com.norsalix.art.activity.fragment.BottomCalendarDialogFragment;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.EventListAdapter;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PermissionDialog;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.PuzzleEventDialog;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.TaskListDialog;
import com.norsalix.art.activity.fragment.TaskRewardReceiver;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemTaskInfo;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.TaskListViews;
import com.norsalix.art.model.RewardsInfo;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.model.TargetPageEnum;
import com.norsalix.art.model.TaskFinishRecord;
import com.norsalix.art.model.TaskStatusEnum;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.NewsAdapter;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.norsalix.art.view.TaskItemView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

/**
 * The kind value both picks the branch and fixes the runtime types of first and second. A kind
 * paired with objects of the wrong types is not caught at construction; it throws
 * ClassCastException on the first click.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Branch selector for onClick. Values 0 to 23 have their own cases, and any other value,
     * negatives included, reaches the default branch.
     */
    public final int kind;
    /**
     * First captured object; its type depends on kind. For kind 0 it is the view holder, for kind
     * 9 the hosting activity, and for the default branch the content-info view.
     */
    public final Object first;
    /**
     * Second captured object, typed per kind like first. It can legitimately be null in some
     * branches: kind 2 handles a null record, and kind 18 passes the task on without checking it.
     */
    public final Object second;

    /**
     * Stores the three values without validation, so a mismatch between kind and object types
     * surfaces only inside onClick.
     */
    public ViewClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends in return, so there is no fall-through between branches.
        switch (kind) {
            case 0: {
                BaseViewHolder baseViewHolder = (BaseViewHolder) first;
                ExhibitionViewModel exhibitionViewModel = (ExhibitionViewModel) second;
                Intrinsics.checkNotNullParameter(baseViewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(exhibitionViewModel, "this$0");
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder
                // is not bound to an adapter position. Such clicks are dropped, so items.get is
                // never called with -1.
                int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    // No header rows are subtracted, so the adapter position is used directly as
                    // the index into holder.items; position 3 reads items.get(3).
                    int headerLayoutCount = bindingAdapterPosition - 0;
                    Intrinsics.checkNotNullExpressionValue(v, "v");
                    // holderRef pairs the list owner with its dialog. While it is null the click
                    // does nothing at all.
                    androidx.core.util.Pair dialogRef = exhibitionViewModel.holderRef;
                    if (dialogRef != null) {
                        TaskListOwner holder = (TaskListOwner) dialogRef.first;
                        TaskListDialog dialog = (TaskListDialog) dialogRef.second;
                        Intrinsics.checkNotNullParameter(holder, "$this_apply");
                        Intrinsics.checkNotNullParameter(dialog, "this$0");
                        ItemTaskInfo itemTaskInfo = holder.items.get(headerLayoutCount);
                        // Only a click on the tv_operator view acts. Within it, the default status
                        // navigates and the wait-receive status opens the reward dialog; any other
                        // status is ignored.
                        if (v.getId() == R.id.tv_operator) {
                            int status = itemTaskInfo.getStatus();
                            if (status == TaskStatusEnum.TASK_STATUS_DEFAULT.getValue()) {
                                String targetPage = itemTaskInfo.getTargetPage();
                                // areEqual compares the target page strings. A target page that
                                // matches none of the daily, category or recommend values,
                                // including null, falls to the final else branch.
                                if (Intrinsics.areEqual(targetPage, TargetPageEnum.TARGET_PAGE_DAILY.getValue())) {
                                    safedkFragmentStartActivity(dialog,
                                            PaintingTaskListActivity.Companion.createDailyIntent(holder.getContext(), null, false));
                                } else if (Intrinsics.areEqual(targetPage, TargetPageEnum.TARGET_PAGE_CATEGORY.getValue())) {
                                    safedkFragmentStartActivity(dialog,
                                            PaintingTaskListActivity.Companion.createCategoryIntent(holder.getContext(), itemTaskInfo.getTargetKey(), null));
                                } else if (Intrinsics.areEqual(targetPage, TargetPageEnum.TARGET_PAGE_RECOMMEND.getValue())) {
                                    safedkFragmentStartActivity(dialog,
                                            PaintingTaskListActivity.Companion.createRecommendIntent(holder.getContext()));
                                } else {
                                    // Fallback for an unrecognised target page: it opens the
                                    // category list using the default category taken from the
                                    // remote-config singleton.
                                    Context context4 = holder.getContext();
                                    FirebaseRemoteConfigManager remoteConfigManager = FirebaseRemoteConfigManager.getInstance();
                                    safedkFragmentStartActivity(dialog,
                                            PaintingTaskListActivity.Companion.createCategoryIntent(context4,
                                            FirebaseRemoteConfigManager.Companion.getInstance().getDefaultCategory(), null));
                                }
                                Context context5 = Analytics.context;
                                Bundle bundle = new Bundle();
                                bundle.putInt("taskID", itemTaskInfo.getTaskId());
                                Unit analyticsEvent = Unit.INSTANCE;
                                Analytics.logEvent(bundle, "TaskList_GoButton_onClick");
                                // The dialog is dismissed only after the activity start and the Go
                                // event. dismissAllowingStateLoss does not throw if the host's
                                // state has already been saved.
                                dialog.dismissAllowingStateLoss();
                            } else if (status == TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.getValue()) {
                                RewardsInfo rewards = itemTaskInfo.getRewards();
                                // A missing rewards object counts as zero hints, and likewise zero
                                // ad cards, for the receive dialog.
                                int hint = rewards == null ? 0 : rewards.getHint();
                                RewardsInfo rewards2 = itemTaskInfo.getRewards();
                                // The TaskRewardReceiver gets the item, its owner, its list index
                                // and the dialog, so the list can be updated once the reward is
                                // taken.
                                TaskListDialog.showReceiveDialog(dialog, hint, rewards2 == null ? 0 : rewards2.getAdcard(),
                                        new TaskRewardReceiver(itemTaskInfo, holder, headerLayoutCount, dialog));
                                Context context6 = Analytics.context;
                                Bundle bundle2 = new Bundle();
                                bundle2.putInt("taskID", itemTaskInfo.getTaskId());
                                Unit analyticsEvent2 = Unit.INSTANCE;
                                Analytics.logEvent(bundle2, "TaskList_ReceiveButton_onClick");
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                CardEventActivity cardEventActivity = (CardEventActivity) first;
                CardEventInfo cardEventInfo = (CardEventInfo) second;
                Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo, "$eventInfo");
                // backPressBlocked is set while a multi-task unlock countdown runs. Clicks are
                // ignored until it is cleared, so a second unlock cannot start mid-countdown.
                if (!cardEventActivity.backPressBlocked) {
                    Boolean bool = AppConfig.enableNewEventTab;
                    boolean booleanValue = bool.booleanValue();
                    boolean canUnlock = true;
                    // The props check depends on the new-event-tab flag. With the flag off, the
                    // save info's item count is compared to the props needed, and unlimitedProps
                    // is not consulted. With the flag on, the "prefEventsPropsCount" preference
                    // (default 0) is compared, and unlimitedProps overrides a shortfall. Example:
                    // 3 props needed, 2 held, flag on and unlimitedProps false gives canUnlock
                    // false.
                    if (!booleanValue ? cardEventInfo.getCardEventSaveInfo().getItemCount() < cardEventInfo.getLotteryPropsNum() : PrefsUtil.getPrefs().getInt("prefEventsPropsCount", 0) < cardEventInfo.getLotteryPropsNum() && !cardEventActivity.unlimitedProps) {
                        canUnlock = false;
                    }
                    // Once every task is unlocked, the click does nothing and shows no toast.
                    if (!cardEventInfo.isAllUnlocked()) {
                        if (canUnlock) {
                            // The unlock works on the activity's own cardEventInfo field, not the
                            // captured eventInfo. If that field is null, nothing happens.
                            CardEventInfo cardEventInfo2 = cardEventActivity.cardEventInfo;
                            if (cardEventInfo2 != null) {
                                // Collects task ids not yet unlocked. For tasks [a, b, c] with [b]
                                // unlocked, destination becomes [a, c].
                                Iterable taskIdList = cardEventInfo2.getCardEventSaveInfo().getTaskIdList();
                                ArrayList destination = new ArrayList();
                                for (Object element : taskIdList) {
                                    if (!cardEventInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().contains((String) element)) {
                                        destination.add(element);
                                    }
                                }
                                // With no locked task left, no prop is consumed and nothing is
                                // logged.
                                if (!destination.isEmpty()) {
                                    // The prop is consumed before the buttons refresh, so the
                                    // refreshed buttons show the reduced count.
                                    cardEventInfo2.consumeItem();
                                    cardEventActivity.refreshButtons();
                                    // With two or more candidates, a countdown timer chooses among
                                    // them and back press is blocked until it finishes. With
                                    // exactly one, it is recorded as unlocked and its dialog is
                                    // shown at once.
                                    if (destination.size() > 1) {
                                        cardEventActivity.countDownTimer = new UnlockCountDownTimer(cardEventActivity, destination, cardEventInfo2);
                                        cardEventActivity.countDownTimer.start();
                                        cardEventActivity.backPressBlocked = true;
                                    } else {
                                        String taskId = (String) ListUtils.firstOrNull(destination);
                                        if (taskId != null) {
                                            cardEventInfo2.recordTaskUnlocked(taskId);
                                            cardEventActivity.showUnlockDialog(taskId);
                                        }
                                    }
                                    // CardEvent_Start is logged on both the countdown path and the
                                    // single-task path.
                                    Context context7 = Analytics.context;
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("eventKey", cardEventInfo2.getId());
                                    Unit analyticsEvent3 = Unit.INSTANCE;
                                    Analytics.logEvent(bundle3, "CardEvent_Start");
                                }
                            }
                        } else {
                            String string;
                            // The not-enough message follows the same flag as the props check.
                            // With the flag on, the princess string is used; otherwise the card
                            // string is formatted with the props description.
                            if (booleanValue) {
                                string = cardEventActivity.getString(R.string.princess_event_unlock_not_enough);
                            } else {
                                string = cardEventActivity.getString(R.string.card_event_unlock_not_enough, cardEventInfo.getPropsDesc());
                            }
                            Intrinsics.checkNotNullExpressionValue(string, "if (BuildConfig.enableNe\u2026psDesc)\n                }");
                            ToastHelper.Companion.makeText(cardEventActivity, string, 1).show();
                        }
                    }
                }
                return;
            }
            case 2: {
                TaskFinishedWithRecommendListActivity activity2 = (TaskFinishedWithRecommendListActivity) first;
                TaskFinishRecord record2 = (TaskFinishRecord) second;
                List<RecommendItem> list = TaskFinishedWithRecommendListActivity.unlockAdLocations;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Under the new flow the daily list opens without a task id. Otherwise the
                // finished task's id is passed, or null when the record itself is null.
                if (FeatureFlags.isNewFlow()) {
                    safedkContextStartActivity(activity2,
                            PaintingTaskListActivity.Companion.createDailyIntent(activity2, null, false));
                } else {
                    safedkContextStartActivity(activity2,
                            PaintingTaskListActivity.Companion.createDailyIntent(activity2, record2 == null ? null : record2.getTaskId(), false));
                }
                Context context8 = Analytics.context;
                Analytics.logEvent("TaskFinish_DailyNotify_onClick");
                return;
            }
            case 3: {
                TaskFinishedWithRecommendListActivity activity3 = (TaskFinishedWithRecommendListActivity) first;
                String str3 = (String) second;
                List<RecommendItem> list2 = TaskFinishedWithRecommendListActivity.unlockAdLocations;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(str3, "$taskId");
                // Under the new flow the task is started with the activity's source. Otherwise the
                // unavailable state is shown instead.
                if (FeatureFlags.isNewFlow()) {
                    activity3.startPaintingTask(activity3.getFromSource(), str3);
                } else {
                    activity3.showUnavailable();
                }
                return;
            }
            case 4: {
                BadgeEventDialog badgeEventDialog = (BadgeEventDialog) first;
                String id = (String) second;
                Intrinsics.checkNotNullParameter(badgeEventDialog, "this$0");
                Intrinsics.checkNotNullParameter(id, "$id");
                // Close button: the dialog is dismissed first, then the click is logged with the
                // event's id as eventKey.
                badgeEventDialog.dismissAllowingStateLoss();
                Context context9 = Analytics.context;
                Bundle bundle4 = BundleBuilder.of("button", "close", "eventKey", id);
                Unit analyticsEvent4 = Unit.INSTANCE;
                Analytics.logEvent(bundle4, "BadgeEvent_GiftDialog_onClick");
                return;
            }
            case 5: {
                CardEventGuideDialog guideDialog = (CardEventGuideDialog) first;
                CardEventInfo eventInfo = (CardEventInfo) second;
                Intrinsics.checkNotNullParameter(guideDialog, "this$0");
                Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
                // Close button of the guide dialog: it dismisses, then logs with the event id
                // added to the bundle.
                guideDialog.dismissAllowingStateLoss();
                Context context10 = Analytics.context;
                Bundle e = BundleUtils.bundleOf("button", "close");
                e.putString("eventKey", eventInfo.getId());
                Unit analyticsEvent5 = Unit.INSTANCE;
                Analytics.logEvent(e, "CardEvent_GuideDialog_onClick");
                return;
            }
            case 6: {
                EventListAdapter eventListAdapter = (EventListAdapter) first;
                EventItem item = (EventItem) second;
                Intrinsics.checkNotNullParameter(eventListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The adapter's click listener is optional; without one the tap is a no-op.
                EventListAdapter.OnEventClickListener onItemClickListener = eventListAdapter.eventClickListener;
                if (onItemClickListener != null) {
                    onItemClickListener.onEventClick(item);
                }
                return;
            }
            case 7: {
                BottomCalendarDialogFragment calendarDialog = (BottomCalendarDialogFragment) first;
                CalendarView calendarView = (CalendarView) second;
                Intrinsics.checkNotNullParameter(calendarDialog, "this$0");
                Context context11 = Analytics.context;
                // The page click is logged before the range check, so it is recorded even when the
                // calendar does not move.
                Bundle e2 = BundleUtils.bundleOf("button", "Page");
                Unit analyticsEvent6 = Unit.INSTANCE;
                Analytics.logEvent(e2, "Daily_Calendar_GuideDialog_onClick");
                // Page forward only while the next month is not past the range's month and year
                if (calendarDialog.currentMonth + 1 <= calendarDialog.calendar.get(Calendar.MONTH) || calendarDialog.currentYear < calendarDialog.calendar.get(Calendar.YEAR)) {
                    // Calendar.MONTH is zero-based. With the range month at 5 and currentMonth 4,
                    // 5 <= 5 so the pager advances. With currentMonth 5 in the same year, 6 > 5,
                    // so it advances only if currentYear is earlier.
                    calendarView.setCurrentItem(calendarView.getCurrentItem() + 1, true);
                }
                return;
            }
            case 8: {
                DailyTaskFragment dailyTaskFragment = (DailyTaskFragment) first;
                FragmentActivity parentActivity = (FragmentActivity) second;
                Intrinsics.checkNotNullParameter(dailyTaskFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                // Opens the calendar for the parent activity, passing an empty string as the
                // second argument, then logs the calendar click.
                dailyTaskFragment.showCalendar(parentActivity, "");
                Context context12 = Analytics.context;
                Analytics.logEvent("Daily_Calendar_onClick");
                return;
            }
            case 9: {
                FragmentActivity parentActivity2 = (FragmentActivity) first;
                PaintingTaskListContainerFragment containerFragment = (PaintingTaskListContainerFragment) second;
                Intrinsics.checkNotNullParameter(parentActivity2, "$parentActivity");
                Intrinsics.checkNotNullParameter(containerFragment, "this$0");
                // The promotion store dialog is shown only when isIabDiamond returns true. Hiding
                // the loading state and logging happen either way.
                if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(parentActivity2)) {
                    FragmentManager supportFragmentManager = parentActivity2.getSupportFragmentManager();
                    PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("library").show(supportFragmentManager, "promotion_store_dialog");
                }
                containerFragment.hideLoading();
                Context context13 = Analytics.context;
                Analytics.logEvent("Library_DiamondStore_onClick");
                return;
            }
            case 10: {
                FragmentActivity activity4 = (FragmentActivity) first;
                PaintingTaskBrief paintingTask = (PaintingTaskBrief) second;
                Intrinsics.checkNotNullParameter(activity4, "$activity");
                Intrinsics.checkNotNullParameter(paintingTask, "$paintingTask");
                // In restricted mode this click always ends in the RuntimeException, so no
                // painting activity starts.
                if (FeatureFlags.isRestrictedMode()) {
                    Intrinsics.checkNotNullParameter(paintingTask.getId(), "id");
                    throw new RuntimeException("Should not be here");
                }
                // Opens the painting screen for the task with source "keep_painting" and null for
                // every remaining optional argument.
                safedkContextStartActivity(activity4,
                        PaintingTaskActivity.createIntent(activity4, paintingTask.getId(), "keep_painting", null, null, null, null, null, null));
                return;
            }
            case 11: {
                PuzzleEventDialog puzzleEventDialog = (PuzzleEventDialog) first;
                String id3 = (String) second;
                Intrinsics.checkNotNullParameter(puzzleEventDialog, "this$0");
                Intrinsics.checkNotNullParameter(id3, "$id");
                // The Go callback is optional. The dialog is dismissed and the click logged
                // whether or not a callback is set.
                PuzzleEventDialog.Callback callback = puzzleEventDialog.callback;
                if (callback != null) {
                    callback.onGo();
                }
                puzzleEventDialog.dismissAllowingStateLoss();
                Context context14 = Analytics.context;
                Bundle bundle5 = BundleBuilder.of("button", "go", "eventKey", id3);
                Unit analyticsEvent7 = Unit.INSTANCE;
                Analytics.logEvent(bundle5, "PuzzleEvent_GuideDialog_onClick");
                return;
            }
            case 12: {
                AnimEffectFragment animEffectFragment = (AnimEffectFragment) first;
                FragmentActivity parentActivity3 = (FragmentActivity) second;
                Intrinsics.checkNotNullParameter(animEffectFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity3, "$parentActivity");
                // Only clicks on a SettingsAnimEffectItem act. Any other view type leaves the
                // selection, preferences and flag unchanged.
                SettingsAnimEffectItem settingsAnimEffectItem = v instanceof SettingsAnimEffectItem ? (SettingsAnimEffectItem) v : null;
                if (settingsAnimEffectItem != null) {
                    animEffectFragment.effectSelector.select((SettingsAnimEffectItem) v);
                    boolean animEffect = settingsAnimEffectItem.getAnimEffect();
                    // Both branches store the same key. Below API 26 the write goes through
                    // PrefsUtil; from API 26 it goes straight to the private "misc_prefs" file via
                    // the application context, and apply writes asynchronously.
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsUtil.putBoolean("prefAnimEffectThumbnail", animEffect);
                    } else {
                        SharedPreferences sharedPreferences = parentActivity3.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                        sharedPreferences.edit().putBoolean("prefAnimEffectThumbnail", animEffect).apply();
                    }
                    // settingsChanged marks the fragment so the new animation choice can be acted
                    // on after this click.
                    animEffectFragment.settingsChanged = true;
                    Context context15 = Analytics.context;
                    Bundle e3 = BundleUtils.bundleOf("btn_text", "animation");
                    Unit analyticsEvent8 = Unit.INSTANCE;
                    Analytics.logEvent(e3, "PaintingTaskActivity_SetWindow_onClick");
                }
                return;
            }
            case 13: {
                SwimEventFragment swimEventFragment = (SwimEventFragment) first;
                FragmentActivity parentActivity4 = (FragmentActivity) second;
                Intrinsics.checkNotNullParameter(swimEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity4, "$parentActivity");
                // Until the event reward is claimed, a short toast is shown and neither a purchase
                // nor a log happens.
                if (!swimEventFragment.getRewardClaimed()) {
                    ToastHelper.Companion.makeTextFromRes(parentActivity4, R.string.toast_message_not_enable_buy, 0).show();
                } else {
                    // The product id string is looked up as merchandise. A null result skips the
                    // purchase request, but the buy click is still logged.
                    Merchandise fromProductId = MerchandiseLookup.fromProductId("4.99usd_month_discount");
                    if (fromProductId != null) {
                        swimEventFragment.notifySkuPurchased(new PurchaseRequest("4.99usd_month_discount", "subs", fromProductId));
                    }
                    Context context16 = Analytics.context;
                    Bundle e4 = BundleUtils.bundleOf("Button", "month");
                    Unit analyticsEvent9 = Unit.INSTANCE;
                    Analytics.logEvent(e4, "BikiniEvent_BuyButton_onClick");
                }
                return;
            }
            case 14: {
                SwimEventFragment swimEventFragment2 = (SwimEventFragment) first;
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) second;
                Intrinsics.checkNotNullParameter(swimEventFragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(paintingTaskBrief, "paintingTaskBrief");
                // Finished tasks open the detail dialog. Any other execute status is forwarded to
                // onTaskClick.
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    String id = paintingTaskBrief.getId();
                    // getChildFragmentManager throws on a fragment that is not attached, so the
                    // dialog is shown only while the fragment is added. Blind tasks get no
                    // dialog.
                    if (swimEventFragment2.isAdded() && !paintingTaskBrief.isBlind()) {
                        TaskDetailDialogFragment taskDetailDialogFragment = TaskDetailDialogFragment.Companion.newInstance(id, paintingTaskBrief);
                        // A non-cancelable DialogFragment is not dismissed by back press or an
                        // outside touch, so the user must leave through the dialog's own controls.
                        taskDetailDialogFragment.setCancelable(false);
                        FragmentManager childFragmentManager = swimEventFragment2.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        taskDetailDialogFragment.show(childFragmentManager, "task_detail_dialog");
                    }
                } else {
                    swimEventFragment2.onTaskClicked(paintingTaskBrief);
                }
                // The image click is logged in both branches, with the task id as cardName.
                Context context17 = Analytics.context;
                Bundle bundle7 = new Bundle();
                bundle7.putString("cardName", paintingTaskBrief.getId());
                Unit analyticsEvent10 = Unit.INSTANCE;
                Analytics.logEvent(bundle7, "BikiniEvent_Image_onClick");
                return;
            }
            case 15: {
                TaskDetailDialogFragment taskDetailDialog = (TaskDetailDialogFragment) first;
                String str8 = (String) second;
                Intrinsics.checkNotNullParameter(taskDetailDialog, "this$0");
                if (FeatureFlags.isNewFlow()) {
                    // Same split as the finished-task screen: the new flow starts painting with
                    // the dialog's source, otherwise the unavailable state is shown.
                    taskDetailDialog.startPaintingTask(taskDetailDialog.getSource(), str8);
                } else {
                    taskDetailDialog.showUnavailable();
                }
                return;
            }
            case 16: {
                FragmentActivity parentActivity5 = (FragmentActivity) first;
                PermissionDialog permissionDialog = (PermissionDialog) second;
                Intrinsics.checkNotNullParameter(parentActivity5, "$parentActivity");
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                String[] permissions = PermissionUtils.STORAGE_PERMISSIONS;
                // Without storage permissions, the request is made with code 1003 and the result
                // returns to the activity's permission callback, not to this listener.
                // Permissions_show is logged only on this path. If the permissions are already
                // held, the dialog's grant handler runs at once.
                if (!PermissionUtils.hasPermissions(parentActivity5, permissions)) {
                    Context context18 = Analytics.context;
                    Analytics.logEvent("Permissions_show");
                    ActivityCompat.requestPermissions(parentActivity5, permissions, 1003);
                } else {
                    permissionDialog.onPermissionGranted();
                }
                return;
            }
            case 17: {
                AchievementDialog achievementDialog = (AchievementDialog) first;
                Achievement achievement = (Achievement) second;
                Intrinsics.checkNotNullParameter(achievementDialog, "this$0");
                Intrinsics.checkNotNullParameter(achievement, "$achievement");
                // The achievement is forwarded only when the dialog has a listener; otherwise the
                // click is a no-op.
                AchievementDialog.Listener listener = achievementDialog.listener;
                if (listener != null) {
                    listener.onAchievementClick(achievement);
                }
                return;
            }
            case 18: {
                BadgeBanner badgeBanner = (BadgeBanner) first;
                BadgeTask badgeTask = (BadgeTask) second;
                Intrinsics.checkNotNullParameter(badgeBanner, "this$0");
                // The badge task is forwarded only when a listener is set, while
                // BadgeTask_Entry_onClick with from=category_banner is logged in either case.
                BaseBanner.Listener listener = badgeBanner.listener;
                if (listener != null) {
                    listener.onBadgeTaskClick(badgeTask);
                }
                Context context19 = Analytics.context;
                Bundle e5 = BundleUtils.bundleOf("from", "category_banner");
                Unit analyticsEvent11 = Unit.INSTANCE;
                Analytics.logEvent(e5, "BadgeTask_Entry_onClick");
                return;
            }
            case 19: {
                TaskListViews.TaskItemView holder = (TaskListViews.TaskItemView) first;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                // The task brief goes to the row's callback when one is set; otherwise the click
                // is ignored.
                TaskListViews.TaskCallback listener2 = holder.callback;
                if (listener2 != null) {
                    listener2.onTaskClick(taskBrief);
                }
                return;
            }
            case 20: {
                TaskItemView taskItemView = (TaskItemView) first;
                PaintingTaskBrief item2 = (PaintingTaskBrief) second;
                Intrinsics.checkNotNullParameter(taskItemView, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                // Forwards the task to the item view's listener if present.
                TaskItemView.Listener listener = taskItemView.listener;
                if (listener != null) {
                    listener.onTaskClick(item2);
                }
                return;
            }
            case 21: {
                NewsInfo item3 = (NewsInfo) first;
                NewsAdapter newsAdapter = (NewsAdapter) second;
                DiffUtil.ItemCallback diffCallback = NewsAdapter.DIFF_CALLBACK;
                Intrinsics.checkNotNullParameter(item3, "$item");
                Intrinsics.checkNotNullParameter(newsAdapter, "this$0");
                // Posts whose id equals "invalid_id" are ignored entirely, with no callback and no
                // log.
                if (Intrinsics.areEqual(item3.getId(), "invalid_id")) {
                    return;
                }
                // The listener is called without a null check and receives the post's reference
                // key, while the analytics event records the post id.
                newsAdapter.listener.onPostClick(item3.getReferenceKey());
                Context context20 = Analytics.context;
                Bundle bundle8 = new Bundle();
                bundle8.putString("PostKey", item3.getId());
                Unit analyticsEvent12 = Unit.INSTANCE;
                Analytics.logEvent(bundle8, "Newspage_post_onClick");
                return;
            }
            case 22: {
                ScratchcardScratchAreaView scratchAreaView = (ScratchcardScratchAreaView) first;
                ScratchcardReward reward = (ScratchcardReward) second;
                Intrinsics.checkNotNullParameter(scratchAreaView, "this$0");
                Intrinsics.checkNotNullParameter(reward, "$reward");
                ScratchcardScratchAreaView.ScratchAreaListener listener3 = scratchAreaView.listener;
                // The reward click runs only while the view has a listener, but the call goes to
                // the view's own onRewardClick, not to the listener.
                if (listener3 != null) {
                    scratchAreaView.onRewardClick(reward);
                }
                return;
            }
            case 23: {
                ItemListView itemListView = (ItemListView) first;
                ItemRow item4 = (ItemRow) second;
                Intrinsics.checkNotNullParameter(itemListView, "this$0");
                Intrinsics.checkNotNullParameter(item4, "$item");
                ItemListView.Listener listener = itemListView.listener;
                // The listener receives the row's value field, not the row object.
                if (listener != null) {
                    listener.onItemClick(item4.value);
                }
                return;
            }
            default: {
                // Any kind outside 0 to 23 treats first as a content-info view and second as its
                // icon action, and hands both with the clicked view to Ad.b.
                PNAPIContentInfoView contentInfoView = (PNAPIContentInfoView) first;
                ContentInfoIconAction action = (ContentInfoIconAction) second;
                Ad.b(contentInfoView, action, v);
                return;
            }
        }
    }

    /**
     * Logs the call, returns silently on a null intent, and otherwise runs detectAdClick with the
     * "bolts" tag before calling startActivity on the context.
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Same steps as the context helper, but started from a fragment. Fragment.startActivity throws
     * IllegalStateException if the fragment is not attached to an activity.
     */
    public static void safedkFragmentStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
