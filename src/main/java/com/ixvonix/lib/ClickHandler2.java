/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor only stores a
 * kind code and two untyped objects. onClick switches on kind, casts target and payload to the
 * classes that branch expects, and runs that screen's action. Actions include notifying a
 * listener, starting an activity, changing preferences or ad state, and often logging an analytics
 * event. Every branch except the last checks both objects against null before any side effect. Any
 * throwable raised in a branch leaves onClick unchanged through rethrow, and the two static
 * wrappers pass an intent to BrandSafetyUtils.detectAdClick before a fragment starts it.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeEventShareTask;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.BadgeListFragment;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.CardEventUnlockDialog;
import com.norsalix.art.activity.fragment.EventGetImageDialog;
import com.norsalix.art.activity.fragment.EventListAdapter;
import com.norsalix.art.activity.fragment.NotificationPermissionDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.TaskListEntryFragment;
import com.norsalix.art.activity.fragment.UgcUploadTermsDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;

import com.norsalix.art.view.NewsAdapter;
import com.norsalix.art.view.TaskListViews;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

// Shared click listener; kind selects which screen's handler runs.
public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 16 each have their own case, and any other value,
     * including negatives, runs the default transfer-cancel branch.
     */
    public final int kind;
    /**
     * Object the action runs on. Its expected class depends on kind, so a wrong pairing is only
     * caught as a ClassCastException when the view is clicked, not when the handler is built.
     */
    public final Object target;
    /**
     * Second argument, whose class also depends on kind: for example the BadgeEventInfo in kind 0
     * or the task-id String in kind 7.
     */
    public final Object payload;

    /**
     * Does no validation; all casts and null checks happen later, inside onClick.
     */
    public ClickHandler2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // The catch at the end covers the whole switch, so an exception of any kind leaves onClick
        // as the same throwable object, not wrapped.
        try {
            switch (kind) {
                case 0: {
                    BadgeEventActivity target = (BadgeEventActivity) this.target;
                    BadgeEventInfo payload = (BadgeEventInfo) this.payload;
                    // Both checks run before the share task is launched, so a null target or
                    // payload fails the click with nothing launched and nothing logged.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$eventInfo");
                    // The share work is handed to CoroutineLauncher, and the analytics event below
                    // is logged on the same click whatever that task later does.
                    CoroutineLauncher.launch(new BadgeEventShareTask(target, payload, null));
                    Context context = Analytics.context;
                    // The event carries button=share plus eventKey set to the event's id.
                    Bundle bundle = BundleUtils.bundleOf("button", "share");
                    bundle.putString("eventKey", payload.getId());
                    Unit event = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "BadgeEvent_Button_onClick");
                    break;
                }
                case 1: {
                    BadgeListFragment.BadgeAdapter target = (BadgeListFragment.BadgeAdapter) this.target;
                    BadgeItem payload = (BadgeItem) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$badge");
                    // A missing listener only skips the callback; the analytics event is still
                    // logged with the badge key.
                    BadgeListFragment.OnBadgeClickListener listener = target.listener;
                    if (listener != null) {
                        listener.onBadgeClick(payload);
                    }
                    Context context = Analytics.context;
                    Bundle bundle = new Bundle();
                    bundle.putString("badgeKey", payload.key);
                    Unit event = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "BadgeListPage_Badge_onClick");
                    break;
                }
                case 2: {
                    TaskListEntryFragment target = (TaskListEntryFragment) this.target;
                    FragmentActivity payload = (FragmentActivity) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$parentActivity");
                    // The wrapper returns quietly on a null intent, and the listener below is
                    // notified whether or not an activity was started.
                    safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(target, PaintingTaskListActivity.Companion.createIntent(payload, null, false));
                    TaskListEntryFragment.Listener listener = target.listener;
                    if (listener != null) {
                        listener.onTaskListOpened();
                    }
                    break;
                }
                case 3: {
                    FragmentActivity target = (FragmentActivity) this.target;
                    CardEventUnlockDialog payload = (CardEventUnlockDialog) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "$parentActivity");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "this$0");
                    // The stored coupon count is decremented before the check. A stored 1 becomes
                    // 0, which is saved and unlocks. A stored 0 becomes -1, so nothing is saved
                    // and the listener is not called.
                    int coupon = PrefsUtil.getInt(target, 0, "prefCardEventUnlockCoupon") - 1;
                    if (coupon >= 0) {
                        PrefsUtil.putInt(target, coupon, "prefCardEventUnlockCoupon");
                        CardEventUnlockDialog.Listener listener = payload.listener;
                        if (listener != null) {
                            listener.onUnlocked();
                        }
                    }
                    // The dialog closes on every click, including when no coupon was left.
                    payload.dismissAllowingStateLoss();
                    Context context = Analytics.context;
                    Bundle bundle = BundleUtils.bundleOf("button", "use");
                    Unit event = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "CardEvent_UnlockDialog_show");
                    break;
                }
                case 4: {
                    FragmentActivity target = (FragmentActivity) this.target;
                    PaintingTaskListContainerFragment payload = (PaintingTaskListContainerFragment) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "$parentActivity");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "this$0");
                    // Started for a result with request code 101, so the reply comes back to this
                    // container fragment. The analytics event is logged straight after the launch
                    // call.
                    safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(payload, ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(target, false, null, null, "main", 56), 101);
                    Context context = Analytics.context;
                    Analytics.logEvent("library_store_onClick");
                    break;
                }
                case 5: {
                    PrincessEventFragment target = (PrincessEventFragment) this.target;
                    FragmentActivity payload = (FragmentActivity) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$parentActivity");
                    // Clicks do nothing while the hint countdown runs; the flag is raised below
                    // when the multi-task timer starts.
                    if (!target.isCountdownRunning) {
                        PrincessEventInfo.Companion companion = PrincessEventInfo.Companion;
                        if (!companion.getPrincessEventInfo().isAllUnlocked()) {
                            // Fewer than 300 hearts shows a long toast instead. With 300 or more,
                            // a heart is spent only if a still-locked task exists.
                            if (companion.getPrincessEventInfo().getHeartCount() >= 300) {
                                // Keeps the event's task ids that are not in the unlocked list, in
                                // their original order. If every id is already unlocked the list
                                // stays empty, no heart is spent and nothing is logged.
                                Iterable taskIdList = companion.getPrincessEventInfo().getTaskIdList();
                                ArrayList list = new ArrayList<>();
                                for (Object taskId : taskIdList) {
                                    Object taskIdObj;
                                    Object taskIdCopy = taskIdObj = taskId;
                                    String taskIdStr = (String) taskIdObj;
                                    if (!PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList().contains(taskIdStr)) {
                                        list.add(taskIdCopy);
                                    }
                                }
                                if (!list.isEmpty()) {
                                    PrincessEventInfo.Companion companion1 = PrincessEventInfo.Companion;
                                    // The heart is consumed and the buttons refreshed before
                                    // either unlock path runs.
                                    companion1.getPrincessEventInfo().consumeHeart();
                                    target.updateButtons();
                                    // With two or more locked tasks, RotatingHintTimer gets the
                                    // candidates and the flag blocks further clicks. With exactly
                                    // one, that task is recorded as unlocked and its dialog shown
                                    // at once.
                                    if (list.size() > 1) {
                                        target.countdownTimer = new RotatingHintTimer(target, list);
                                        target.countdownTimer.start();
                                        target.isCountdownRunning = true;
                                    } else {
                                        String firstTaskId = (String) ListUtils.firstOrNull(list);
                                        if (firstTaskId != null) {
                                            companion1.getPrincessEventInfo().recordTaskUnlocked(firstTaskId);
                                            target.showUnlockDialog(firstTaskId);
                                        }
                                    }
                                    Context context = Analytics.context;
                                    // Logged only on the path where a heart was actually consumed.
                                    Analytics.logEvent("PrincessEvent_Start");
                                }
                            } else {
                                ToastHelper.Companion.makeText(payload, R.string.princess_event_unlock_not_enough, 1).show();
                            }
                        }
                    }
                    break;
                }
                case 6: {
                    Context target = (FragmentActivity) this.target;
                    BaseDialogFragment payload = (NotificationPermissionDialog) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "$parentActivity");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "this$0");
                    Intent intent = new Intent();
                    // Opens the system notification settings page for this app. The package goes
                    // under both the app_package key and the android.provider.extra.APP_PACKAGE
                    // key, with the uid alongside, so settings screens that read either key can
                    // find the app.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.addFlags(268435456);
                    intent.putExtra("app_package", target.getPackageName());
                    intent.putExtra("app_uid", target.getApplicationInfo().uid);
                    intent.putExtra("android.provider.extra.APP_PACKAGE", target.getPackageName());
                    safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(payload, intent);
                    // The dialog is dismissed right after the settings screen is requested.
                    payload.dismissAllowingStateLoss();
                    break;
                }
                case 7: {
                    EventGetImageDialog target = (EventGetImageDialog) this.target;
                    String payload = (String) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$taskId");
                    // The callback gets the progress bar and this dialog. If no callback is set
                    // nothing is invoked, but the event below is still logged.
                    Function2 callback = target.onGetImage;
                    if (callback != null) {
                        ProgressBar loadingView = target.loadingView;
                        // An uninitialized loadingView throws here instead of passing null on to
                        // the callback.
                        if (loadingView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }
                        callback.invoke(loadingView, target);
                    }
                    Context context = Analytics.context;
                    // cardName is the task id supplied as payload.
                    Bundle bundle = BundleUtils.bundleOf("cardName", payload);
                    Unit event = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "BikiniEvent_GetImageDialog_onClick");
                    break;
                }
                case 8: {
                    SwimEventFragment target = (SwimEventFragment) this.target;
                    FragmentActivity payload = (FragmentActivity) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$parentActivity");
                    // While a start is already in progress, clicks are ignored silently.
                    if (!target.isLoading) {
                        // Without a pending reward the user only gets the not-enough toast.
                        if (!target.isRewardPending) {
                            int code = ToastHelper.DEFAULT_VALUE;
                            ToastHelper.Companion.makeText(payload, R.string.toast_message_swim_start_not_enough, 0).show();
                        } else if (target.cardHolders.size() != 0 && !target.isLoadingTasks) {
                            // Raised before the activity check, which blocks repeat clicks from
                            // here on whether or not the start task is launched.
                            target.isLoading = true;
                            FragmentActivity activity = target.getActivity();
                            if (activity != null) {
                                View btnClose = target.btnClose;
                                if (btnClose == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnClose");
                                    throw null;
                                }
                                // The close button is disabled before the start task is launched.
                                btnClose.setEnabled(false);
                                ArrayList<kotlin.Pair<PaintingTaskBrief, View>> list = new ArrayList<>();
                                // The holders are copied while holding the cardHolders lock and
                                // then shuffled outside it, so the shared list keeps its order and
                                // is not locked during the shuffle.
                                synchronized (target.cardHolders) {
                                    for (kotlin.Pair<PaintingTaskBrief, View> t : target.cardHolders) {
                                        list.add(t);
                                    }
                                    Unit event = Unit.INSTANCE;
                                }
                                Collections.shuffle(list);
                                MutableBitmapHolder<View> holder1 = new MutableBitmapHolder<>();
                                MutableBitmapHolder<View> holder2 = new MutableBitmapHolder<>();
                                MutableBitmapHolder<ImageView> holder3 = new MutableBitmapHolder<>();
                                MutableBitmapHolder<View> holder4 = new MutableBitmapHolder<>();
                                // The shuffled snapshot, four empty holders, the fragment and its
                                // activity go to SwimEventStartTask on a scope built from a new
                                // job.
                                CoroutineLauncher.launch(CoroutineScopeFactory.create(Logger2.newJob()), null, 0, new SwimEventStartTask(list, holder1, holder2, holder3, holder4, target, activity, null), 3);
                            }
                            StatusViewModel shellViewModel = target.getStatusViewModel();
                            if (shellViewModel == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
                                throw null;
                            }
                            StatusViewModel.Status status = shellViewModel.getStatusLiveData().getValue();
                            // A missing status counts as 0 shells. The branch adds -300 only when
                            // at least 300 are held: 450 qualifies, 299 is left alone.
                            Number number = status == null ? null : (Integer) status.getShellCount();
                            int intValue = (number == null ? Integer.valueOf(0) : number).intValue();
                            if (intValue >= 300) {
                                StatusViewModel.addShells(payload, -300);
                            }
                            Context context = Analytics.context;
                            // Logged whenever this branch is reached, even if no shells were taken
                            // or no task was launched.
                            Analytics.logEvent("BikiniEvent_Start");
                        } else {
                            ToastHelper.Companion.makeText(payload, R.string.loading, 0).show();
                        }
                    }
                    break;
                }
                case 9: {
                    TaskDetailDialogFragment target = (TaskDetailDialogFragment) this.target;
                    FragmentActivity payload = (FragmentActivity) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$parentActivity");
                    // With ads off, the task opens directly. Every branch below that cannot show
                    // an ad falls back to onContinueClick, so a click is never dropped.
                    if (!DebugFlags2.adEnabled) {
                        target.onContinueClick();
                    } else {
                        FlagStore.INSTANCE.getClass();
                        if (FlagStore.getBoolean(payload, "ad_my_work_continue", true)) {
                            AdManager.INSTANCE.getClass();
                            // When isMaxMediation is true, readiness is checked by place name and
                            // the placement manager shows the ad. Otherwise AdManager checks the
                            // fragment's list of continue locations.
                            if (AdManager.isMaxMediation("my_work_continue")) {
                                AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
                                if (AdPlacementManager.isPlaceReady("my_work_continue")) {
                                    // The flag is set only on the paths where an ad show was
                                    // requested, with TaskContinueAdListener wrapping the
                                    // fragment.
                                    placementManager.showPlace(new TaskContinueAdListener(target), "my_work_continue", false);
                                    FlagStore.setFlag("ad_my_work_continue");
                                } else {
                                    target.onContinueClick();
                                }
                            } else {
                                List<RecommendItem> locations = TaskDetailDialogFragment.AD_LOCATIONS_CONTINUE;
                                if (AdManager.isAnyAdReady(payload, locations)) {
                                    AdManager.showAdInFragment(target, "my_work_continue", locations, new TaskContinueAdListener(target));
                                    FlagStore.setFlag("ad_my_work_continue");
                                } else {
                                    target.onContinueClick();
                                }
                            }
                        } else {
                            target.onContinueClick();
                        }
                    }
                    Context context = Analytics.context;
                    // The event name is MyWorks, then the fragment's window suffix, then _onClick.
                    // It is logged on every click, whichever continue path ran.
                    String eventName = StringBuilders.of("MyWorks").append(target.getWindowSuffix()).append("_onClick").toString();
                    Bundle bundle = BundleUtils.bundleOf("button", "continue");
                    Unit event = Unit.INSTANCE;
                    Analytics.logEvent(bundle, eventName);
                    break;
                }
                case 10: {
                    Context target = (FragmentActivity) this.target;
                    UgcUploadTermsDialog payload = (UgcUploadTermsDialog) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "$parentActivity");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "this$0");
                    // Below API 26 the flag is written through PrefsUtil. From API 26 on it goes
                    // straight into misc_prefs with apply(), which updates memory at once and
                    // writes to disk in the background.
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsUtil.putBoolean("pref_upload_terms", true);
                    } else {
                        SharedPreferences sharedPreferences = target.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                        sharedPreferences.edit().putBoolean("pref_upload_terms", true).apply();
                    }
                    // The listener hears about the acceptance only after the flag is stored. The
                    // dialog closes whether or not a listener exists.
                    UgcUploadTermsDialog.UgcUploadTermsListener listener = payload.listener;
                    if (listener != null) {
                        listener.onAccept();
                    }
                    payload.dismissAllowingStateLoss();
                    break;
                }
                case 11: {
                    AchievementBadgeAdapter target = (AchievementBadgeAdapter) this.target;
                    Achievement payload = (Achievement) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$achievement");
                    // Forwards the achievement to the adapter's listener if one is set; this
                    // branch logs no analytics.
                    AchievementBadgeAdapter.OnAchievementClickListener listener = target.listener;
                    if (listener != null) {
                        listener.onAchievementClick(payload);
                    }
                    break;
                }
                case 12: {
                    TaskListViews.TaskItemView target = (TaskListViews.TaskItemView) this.target;
                    PaintingTaskBrief payload = (PaintingTaskBrief) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$taskBrief");
                    // The task brief goes to the item view's callback when one is set.
                    TaskListViews.TaskCallback listener = target.callback;
                    if (listener != null) {
                        listener.onTaskClick(payload);
                    }
                    break;
                }
                case 13: {
                    TaskListViews.TaskItemView target = (TaskListViews.TaskItemView) this.target;
                    PaintingTaskBrief payload = (PaintingTaskBrief) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$taskBrief");
                    // Same action as kind 12: the task brief goes to the item view's callback if
                    // present.
                    TaskListViews.TaskCallback listener = target.callback;
                    if (listener != null) {
                        listener.onTaskClick(payload);
                    }
                    break;
                }
                case 14: {
                    PaintingTaskBrief target = (PaintingTaskBrief) this.target;
                    DailyDetailAdapter.TodayColorizeViewHolder payload = (DailyDetailAdapter.TodayColorizeViewHolder) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "$taskBrief");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "this$0");
                    // Jigsaw tasks go to onItemAction with the holder's position. Other tasks
                    // first register a preload item, then go to onItemCollected.
                    if (target.isJigsaw()) {
                        PaintingTaskListAdapter.TaskEventListener listener = payload.listener;
                        if (listener != null) {
                            listener.onItemAction(payload.getPosition(), target);
                        }
                    } else {
                        PaintingApplication.Companion appHelper = PaintingApplication.Companion;
                        String gifPreview = target.getGifPreview();
                        // A null gif preview or designer name becomes an empty string, and the
                        // fourth argument is true only when the task type equals 1.
                        String safeGifPreview = gifPreview == null ? "" : gifPreview;
                        String preview = target.getPreview(false, false);
                        String designerName = target.getDesignerName();
                        PaintingApplication.Companion.setPreloadItem(safeGifPreview, preview, designerName == null ? "" : designerName, target.getTaskType() == 1, "", false);
                        PaintingTaskListAdapter.TaskEventListener listener = payload.listener;
                        if (listener != null) {
                            listener.onItemCollected(payload.getPosition(), target);
                        }
                    }
                    // Logged for jigsaw and regular tasks alike.
                    Context context = Analytics.context;
                    Bundle bundle = BundleUtils.bundleOf("form", "Picture");
                    Unit event = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Daily_ModulePic_onClick");
                    break;
                }
                case 15: {
                    EventListAdapter target = (EventListAdapter) this.target;
                    EventItem payload = (EventItem) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "$item");
                    // Hands the clicked event item to the adapter's event click listener; nothing
                    // is logged here.
                    target.eventClickListener.onEventClick(payload);
                    break;
                }
                case 16: {
                    NewsInfo target = (NewsInfo) this.target;
                    NewsAdapter payload = (NewsAdapter) this.payload;
                    DiffUtil.ItemCallback callback = NewsAdapter.DIFF_CALLBACK;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "$item");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "this$0");
                    // Items whose id is invalid_id ignore the click entirely: no callback and no
                    // analytics.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(target.getId(), "invalid_id")) {
                        // The listener receives the post's reference key, while the PostKey
                        // parameter below carries its id.
                        payload.listener.onPostClick(target.getReferenceKey());
                        Context context = Analytics.context;
                        Bundle bundle = new Bundle();
                        bundle.putString("PostKey", target.getId());
                        Unit event = Unit.INSTANCE;
                        Analytics.logEvent(bundle, "Newspage_post_onClick");
                    }
                    break;
                }
                default: {
                    // Runs for every kind outside 0 to 16. The target must be a String key, and
                    // only the payload is null-checked.
                    String key = (String) this.target;
                    PaintingTaskListAdapter.TransferViewHolder payload = (PaintingTaskListAdapter.TransferViewHolder) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "this$0");
                    // Context lookup order: the held reference's context, then
                    // ContextFallback.get(), then the application instance, which must not be null
                    // or checkNotNull throws.
                    Reference ref = AppContextHolder.contextRef;
                    Context context;
                    if (ref == null || (context = (Context) ref.get()) == null) {
                        context = ContextFallback.get();
                    }
                    if (context == null) {
                        context = PaintingApplication.Companion.getInstance();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                    }
                    // Read, modify, write: the key is added to the stored cancel set and the whole
                    // set is written back. Adding a key that is already present leaves the set
                    // unchanged.
                    HashSet set = PrefsUtil.getStringSet(context, "prefTransferCancelList");
                    set.add(key);
                    // The same three-step lookup runs again to get a context for the write.
                    Reference ref2 = AppContextHolder.contextRef;
                    Context context1;
                    if (ref2 == null || (context1 = (Context) ref2.get()) == null) {
                        context1 = ContextFallback.get();
                    }
                    if (context1 == null) {
                        context1 = PaintingApplication.Companion.getInstance();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(context1);
                    }
                    PrefsUtil.putStringSet(context1, "prefTransferCancelList", set);
                    // The holder's listener is notified after the write call returns; a missing
                    // listener just skips this step.
                    PaintingTaskListAdapter.TaskEventListener listener = payload.getEventListener();
                    if (listener != null) {
                        listener.onLoadingComplete();
                    }
                }
            }
        } catch (Throwable undeclared) {
            // rethrow never returns normally. The throw statement lets the compiler treat the
            // catch block as ending the method.
            throw rethrow(undeclared);
        }
    }

    /**
     * Logs the call, returns quietly for a null intent, passes the intent to
     * BrandSafetyUtils.detectAdClick, then starts it for a result with the given request code.
     */
    public static void safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same sequence as the result variant, ending in a plain startActivity; kinds 2 and 6 use it.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T erases to Throwable, so this cast is unchecked and the original throwable propagates
        // unwrapped. The RuntimeException return type exists only so callers can write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
