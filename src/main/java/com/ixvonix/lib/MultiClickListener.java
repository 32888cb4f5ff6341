/*
 * Sends one View click to one of the actions numbered 0 to 19, or to a default one, picked by
 * clickType and applied to an owner and a payload fixed at construction. In most cases owner is
 * the screen or view that built the listener and payload is data it captured, such as an event, a
 * task id or the parent activity; onClick casts both to the types its case expects. The actions
 * show, dismiss or launch screens, store settings or call callbacks, and many then log an event
 * through Analytics.logEvent. Activities started in this class go through three static helpers
 * that skip a null intent and pass the intent to BrandSafetyUtils first.
 */
package com.ixvonix.lib;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.schedulers.Schedulers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.AnimEffectFragment;
import com.norsalix.art.activity.fragment.BadgeGuideDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.HighlightAreaSettingsFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialog;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PermissionDialog;
import com.norsalix.art.activity.fragment.PuzzleEventGuideDialog;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.UgcPreviewDialog;
import com.norsalix.art.activity.LoginHelper;
import com.norsalix.art.activity.fragment.ReportConfirmListener;
import com.norsalix.art.activity.fragment.UgcReportConfirmDialog;
import com.norsalix.art.activity.fragment.VideoEventAdCallback;
import com.norsalix.art.activity.fragment.VideoEventDialog;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.NewsItemView;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.norsalix.art.view.SettingsHighlightAreaItem;
import com.norsalix.art.view.TaskListViews;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

// Click listener shared by several screens; clickType selects the action.
public final class MultiClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 19 select named cases and any other value goes to the
     * default branch.
     */
    public final int clickType;
    /**
     * Object whose state the action uses; its type depends on clickType, for example
     * CardEventActivity for 0, a PaintingTaskBrief that may be null for 8 and a FragmentActivity
     * for 14.
     */
    public final Object owner;
    /**
     * Data captured when the listener was built; each case casts it to its own expected type.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them, so a mismatched owner or payload only shows
     * up as a ClassCastException when the view is clicked.
     */
    public MultiClickListener(int clickType, Object owner, Object payload) {
        this.clickType = clickType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Every case returns after its action, so no case falls through to the next one.
        switch (clickType) {
            case 0: {
                CardEventActivity activity = (CardEventActivity) owner;
                CardEventInfo cardEventInfo = (CardEventInfo) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo, "$eventInfo");
                // While backPressBlocked is set the click does nothing, not even the analytics
                // event.
                if (!activity.backPressBlocked) {
                    // The payload's event picks the branch: inside its interval and without the
                    // video_reward feature, the user goes to the task list and this activity
                    // finishes; otherwise a rewarded flow is prepared.
                    if (cardEventInfo.isInInterval() && !FeatureFlags.hasFeature("video_reward")) {
                        FirebaseRemoteConfigManager configManager = FirebaseRemoteConfigManager.getInstance();
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity,
                                PaintingTaskListActivity.Companion.createIntent(activity,
                                        FirebaseRemoteConfigManager.Companion.getInstance(activity).getTaskListKey(), false));
                        activity.finish();
                    } else {
                        // The ad callback gets the activity's own cardEventInfo, not the payload;
                        // when that field is null nothing is shown or prepared, though the click
                        // is still logged.
                        CardEventInfo eventInfo = activity.cardEventInfo;
                        if (eventInfo != null) {
                            View view = activity.loadingView;
                            // A null loadingView is not allowed here: the click stops with a throw
                            // instead of showing the loading view.
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            }
                            view.setVisibility(View.VISIBLE);
                            activity.rewardHelper.prepare(activity, new CardEventAdCallback(activity, eventInfo));
                        }
                    }
                    // Logged in both branches, after finish() in the first one, with the payload
                    // event's id as eventKey.
                    Context appContext = Analytics.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("eventKey", cardEventInfo.getId());
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    Analytics.logEvent(bundle, "CardEvent_GetHearts_onClick");
                }
                return;
            }
            case 1: {
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.owner;
                String url = (String) this.payload;
                List<RecommendItem> list = ModuleDetailActivity.unlockAdLocations;
                Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
                try {
                    // Opens url in whichever app handles ACTION_VIEW; when no app does,
                    // startActivity throws ActivityNotFoundException and a no-browser toast is
                    // shown instead.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(moduleDetailActivity, intent);
                } catch (ActivityNotFoundException unused) {
                    ToastHelper.Companion.makeText(moduleDetailActivity, R.string.toast_message_no_browser, 0).show();
                }
                return;
            }
            case 2: {
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.owner;
                String taskId = (String) this.payload;
                List<RecommendItem> list2 = TaskFinishedWithRecommendListActivity.unlockAdLocations;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                Intrinsics.checkNotNullParameter(taskId, "$taskId");
                // With share_greeting on, the greeting dialog gets the finished task's type, or 0
                // when getTaskBrief() returns null; otherwise the plain share flow runs.
                if (FeatureFlags.hasFeature("share_greeting")) {
                    // The card is shared with the type of the finished task.
                    PaintingTaskBrief shareBrief = taskFinishedWithRecommendListActivity.getTaskBrief();
                    taskFinishedWithRecommendListActivity.showShareGreetDialog(shareBrief != null ? shareBrief.getTaskType() : 0, taskId);
                } else {
                    taskFinishedWithRecommendListActivity.onShareClick();
                }
                return;
            }
            case 3: {
                BadgeGuideDialog badgeGuideDialog = (BadgeGuideDialog) this.owner;
                String str2 = (String) this.payload;
                Intrinsics.checkNotNullParameter(badgeGuideDialog, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$id");
                // The listener is told first and the dialog is dismissed second;
                // dismissAllowingStateLoss lets the dismiss go through even after the host has
                // saved its state.
                BadgeGuideDialog.Listener listener = badgeGuideDialog.listener;
                if (listener != null) {
                    listener.onGo();
                }
                badgeGuideDialog.dismissAllowingStateLoss();
                Context appContext = Analytics.appContext;
                Bundle bundle = BundleBuilder.ofTwoStrings("button", "go", "eventKey", str2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Analytics.logEvent(bundle, "BadgeEvent_GuideDialog_onClick");
                return;
            }
            case 4: {
                VideoEventDialog videoEventDialog = (VideoEventDialog) this.owner;
                CardEventInfo cardEventInfo2 = (CardEventInfo) this.payload;
                Intrinsics.checkNotNullParameter(videoEventDialog, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo2, "$eventInfo");
                // Nothing is prepared when the dialog is detached (getActivity() is null) or has
                // no eventInfo, but the click is still logged with the payload's id.
                FragmentActivity activity2 = videoEventDialog.getActivity();
                if (activity2 != null) {
                    CardEventInfo cardEventInfo3 = videoEventDialog.eventInfo;
                    if (cardEventInfo3 != null) {
                        View view2 = videoEventDialog.loadingView;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }
                        // The loading view is shown before rewardHelper.prepare starts;
                        // VideoEventAdCallback receives the dialog, its activity and the dialog's
                        // own eventInfo.
                        view2.setVisibility(View.VISIBLE);
                        videoEventDialog.rewardHelper.prepare(activity2,
                                new VideoEventAdCallback(videoEventDialog, activity2, cardEventInfo3));
                    }
                }
                Context appContext = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("button", "go");
                bundle.putString("eventKey", cardEventInfo2.getId());
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Analytics.logEvent(bundle, "CardEvent_VideoDialog_onClick");
                return;
            }
            case 5: {
                BaseDialogFragment constellationsFragment = (ConstellationsFragment) owner;
                FragmentActivity parentActivity = (FragmentActivity) payload;
                Intrinsics.checkNotNullParameter(constellationsFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                FirebaseRemoteConfigManager configManager = FirebaseRemoteConfigManager.getInstance();
                // The task-list intent is built with the parent activity as its context but
                // started from the fragment, and the dialog is dismissed right after.
                safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(constellationsFragment,
                        PaintingTaskListActivity.Companion.createIntent(parentActivity,
                                FirebaseRemoteConfigManager.Companion.getInstance(parentActivity).getTaskListKey(), false));
                constellationsFragment.dismissAllowingStateLoss();
                Context appContext = Analytics.appContext;
                Analytics.logEvent("GachaEvent_GetStars_onClick");
                return;
            }
            case 6: {
                AnimEffectFragment settingsFragment = (AnimEffectFragment) owner;
                Context context = (Context) payload;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Only SettingsAnimEffectItem views are handled; for any other view the setting,
                // settingsChanged and the event all stay untouched.
                SettingsAnimEffectItem item = v instanceof SettingsAnimEffectItem ? (SettingsAnimEffectItem) v : null;
                if (item != null) {
                    settingsFragment.effectSelector.select((SettingsAnimEffectItem) v);
                    boolean z = item.getAnimEffect();
                    // Below API 26 the value goes through PrefsUtil; from API 26 on it is written
                    // under the same key to the private misc_prefs file with apply(), which
                    // updates memory at once and writes to disk in the background.
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsUtil.putBoolean("prefAnimEffectThumbnail", z);
                    } else {
                        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(sp, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                        sp.edit().putBoolean("prefAnimEffectThumbnail", z).apply();
                    }
                    // settingsChanged records that a choice was made, and the event logs on or off
                    // from the item's current effect.
                    settingsFragment.settingsChanged = true;
                    Context appContext = Analytics.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", item.getAnimEffect() ? "on" : "off");
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    Analytics.logEvent(bundle, "SettingsPaintAnimEffect_onClick");
                }
                return;
            }
            case 7: {
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.owner;
                FragmentActivity parentActivity2 = (FragmentActivity) payload;
                Intrinsics.checkNotNullParameter(myWorksFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity2, "$parentActivity");
                // Login starts only if this fragment is not already syncing and the shared
                // SyncManager state is not SYNCING; a null status counts as not syncing.
                if (!myWorksFragment.syncing) {
                    SyncStatus status = SyncManager.INSTANCE.syncState.getValue();
                    if (!Intrinsics.areEqual(status != null ? status.state : null, "SYNCING")) {
                        // Only the quick_login path sets syncing to true; the other path starts
                        // LogInActivity for a result, which comes back to this fragment's
                        // onActivityResult with requestCode 9002.
                        if (FeatureFlags.hasFeature("quick_login")) {
                            myWorksFragment.syncing = true;
                            LoginHelper loginHelper = LoginHelper.INSTANCE;
                            Integer requestCode = 9002;
                            loginHelper.getClass();
                            LoginHelper.startLogin(myWorksFragment, parentActivity2, requestCode);
                        } else {
                            LoginHelper.INSTANCE.getClass();
                            safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(myWorksFragment,
                                    new Intent(parentActivity2, LogInActivity.class), 9002);
                        }
                        Context appContext = Analytics.appContext;
                        Analytics.logEvent("Login_MyWorkButton_onClick");
                    }
                }
                return;
            }
            case 8: {
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) owner;
                LuckyFlopDialog luckyFlopDialog = (LuckyFlopDialog) payload;
                Intrinsics.checkNotNullParameter(luckyFlopDialog, "this$0");
                // owner may be null here: a null or non-rare brief logs the ordinary-card event
                // and a rare one logs the rare-card event.
                if (!(paintingTaskBrief != null && paintingTaskBrief.isRare())) {
                    Context appContext = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("button", "add to collect page");
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Discover_Flop_OrdinaryCard_onCreate");
                } else {
                    Context appContext = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("button", "add to collect page");
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Discover_Flop_Result_RareCard_onCreate");
                }
                kotlin.Unit result;
                // With a brief, CallbackAdapter(brief, 11) runs as a Completable subscribed on the
                // io scheduler, and its completion is observed on the main thread by a
                // CompletionObserver that holds the dialog; result is then non-null, so the dialog
                // is not dismissed here.
                if (paintingTaskBrief != null) {
                    CallbackAdapter action = new CallbackAdapter(paintingTaskBrief, 11);
                    Completable completable = Completable.create(action).subscribeOn(Schedulers.io());
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    new CompletableObserveOn(completable, scheduler).subscribe(new CompletionObserver(luckyFlopDialog));
                    result = kotlin.Unit.INSTANCE;
                } else {
                    result = null;
                }
                // Only a null brief dismisses the dialog at once.
                if (result == null) {
                    luckyFlopDialog.dismissAllowingStateLoss();
                }
                return;
            }
            case 9: {
                BaseDialogFragment puzzleEventGuideDialog = (PuzzleEventGuideDialog) owner;
                String str5 = (String) payload;
                Intrinsics.checkNotNullParameter(puzzleEventGuideDialog, "this$0");
                Intrinsics.checkNotNullParameter(str5, "$id");
                // Dismisses first, then logs the close button with the puzzle event's id.
                puzzleEventGuideDialog.dismissAllowingStateLoss();
                Context appContext = Analytics.appContext;
                Bundle bundle = BundleBuilder.ofTwoStrings("button", "close", "eventKey", str5);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Analytics.logEvent(bundle, "PuzzleEvent_GuideDialog_onClick");
                return;
            }
            case 10: {
                HighlightAreaSettingsFragment highlightAreaSettingsFragment = (HighlightAreaSettingsFragment) owner;
                Context parentActivity = (FragmentActivity) payload;
                Intrinsics.checkNotNullParameter(highlightAreaSettingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                // As in case 6, the pattern is saved only for a SettingsHighlightAreaItem, but
                // settingsChanged is set and the event below is logged for any view.
                SettingsHighlightAreaItem item2 = v instanceof SettingsHighlightAreaItem ? (SettingsHighlightAreaItem) v : null;
                if (item2 != null) {
                    highlightAreaSettingsFragment.highlightAreaSelector.select((SettingsHighlightAreaItem) v);
                    int highlightPattern = item2.getHighlightPattern();
                    if (Build.VERSION.SDK_INT < 26) {
                        // PrefsUtil.putInt takes the value first and the key second, the reverse
                        // of SharedPreferences.Editor.putInt.
                        PrefsUtil.putInt(highlightPattern, "prefHighlightAreaPattern");
                    } else {
                        // From API 26 on the pattern is stored as an int in misc_prefs with
                        // apply().
                        SharedPreferences sp2 = parentActivity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(sp2, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                        sp2.edit().putInt("prefHighlightAreaPattern", highlightPattern).apply();
                    }
                }
                highlightAreaSettingsFragment.settingsChanged = true;
                Context appContext = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("btn_text", "highlight");
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Analytics.logEvent(bundle, "PaintingTaskActivity_SetWindow_onClick");
                return;
            }
            case 11: {
                SwimEventFragment swimEventFragment = (SwimEventFragment) owner;
                FragmentActivity parentActivity3 = (FragmentActivity) payload;
                Intrinsics.checkNotNullParameter(swimEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity3, "$parentActivity");
                // When getRewardClaimed() is true the yearly product is looked up; a null
                // Merchandise skips the purchase request, but the buy click is still logged. When
                // it is false, only a toast is shown.
                if (swimEventFragment.getRewardClaimed()) {
                    Merchandise merchandise = MerchandiseLookup.fromProductId("29.99usd_year_discount");
                    if (merchandise != null) {
                        // The request carries the product id, the "subs" type and the Merchandise
                        // that was looked up.
                        swimEventFragment.notifySkuPurchased(new PurchaseRequest("29.99usd_year_discount", "subs", merchandise));
                    }
                    Context appContext = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("Button", "year");
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    Analytics.logEvent(bundle, "BikiniEvent_BuyButton_onClick");
                    return;
                } else {
                    ToastHelper.Companion.makeText(parentActivity3, R.string.toast_message_not_enable_buy, 0).show();
                    return;
                }
            }
            case 12: {
                TaskDetailDialogFragment taskDetailDialogFragment = (TaskDetailDialogFragment) owner;
                String taskId2 = (String) payload;
                Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
                // Same choice as case 2, but the task type comes from the fragment's cached value.
                if (FeatureFlags.hasFeature("share_greeting")) {
                    taskDetailDialogFragment.showShareGreetDialog(taskDetailDialogFragment.getCachedTaskType(), taskId2);
                    return;
                } else {
                    taskDetailDialogFragment.onShareClickInternal();
                    return;
                }
            }
            case 13: {
                UgcPreviewDialog ugcPreviewDialog = (UgcPreviewDialog) owner;
                String eventId = (String) payload;
                Intrinsics.checkNotNullParameter(ugcPreviewDialog, "this$0");
                Intrinsics.checkNotNullParameter(eventId, "$taskId");
                FragmentActivity activity4 = ugcPreviewDialog.getActivity();
                // The confirm dialog needs the host's FragmentManager, so a detached preview
                // dialog ignores the click and logs nothing.
                if (activity4 != null) {
                    FragmentManager fragmentManager = activity4.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        UgcReportConfirmDialog confirmDialog = new UgcReportConfirmDialog();
                        // Not cancelable, so back presses and touches outside do not dismiss it.
                        confirmDialog.setCancelable(false);
                        // The listener receives the preview dialog and eventId, so the confirmed
                        // report can act on both.
                        confirmDialog.confirmListener = new ReportConfirmListener(ugcPreviewDialog, eventId);
                        confirmDialog.show(fragmentManager, "ugc_report_confirm");
                        ugcPreviewDialog.logAction("report");
                    }
                }
                return;
            }
            case 14: {
                // Here owner and payload are the other way round from most cases: owner is the
                // parent activity and payload is the dialog.
                FragmentActivity fragmentActivity = (FragmentActivity) owner;
                PermissionDialog permissionDialog = (PermissionDialog) payload;
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                String[] permissions = PermissionUtils.STORAGE_PERMISSIONS;
                // If hasPermissions is false, the system request is made with code 1004 and its
                // answer arrives in the activity's onRequestPermissionsResult; if it is true,
                // onPermissionGranted runs at once.
                if (!PermissionUtils.hasPermissions(fragmentActivity, permissions)) {
                    Context appContext = Analytics.appContext;
                    Analytics.logEvent("Permissions_show");
                    ActivityCompat.requestPermissions(fragmentActivity, permissions, 1004);
                } else {
                    permissionDialog.onPermissionGranted();
                }
                return;
            }
            case 15: {
                TaskListViews.TaskItemView taskBriefView = (TaskListViews.TaskItemView) owner;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) payload;
                Intrinsics.checkNotNullParameter(taskBriefView, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                // A click with no callback attached does nothing.
                TaskListViews.TaskCallback callback = taskBriefView.callback;
                if (callback != null) {
                    callback.onTaskClick(taskBrief);
                }
                return;
            }
            case 16: {
                // Same action as case 15: both pass the payload brief to the item view's callback.
                TaskListViews.TaskItemView taskItemView = (TaskListViews.TaskItemView) owner;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) payload;
                Intrinsics.checkNotNullParameter(taskItemView, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                TaskListViews.TaskCallback callback = taskItemView.callback;
                if (callback != null) {
                    callback.onTaskClick(taskBrief);
                }
                return;
            }
            case 17: {
                NewsInfo newsInfo = (NewsInfo) owner;
                NewsItemView newsItemView = (NewsItemView) payload;
                DiffUtil.ItemCallback diffCallback = NewsItemView.DIFF_CALLBACK;
                Intrinsics.checkNotNullParameter(newsInfo, "$item");
                Intrinsics.checkNotNullParameter(newsItemView, "this$0");
                // An item whose id is "invalid_id" is neither opened nor logged.
                if (!Intrinsics.areEqual(newsInfo.getId(), "invalid_id")) {
                    newsItemView.callback.openUrl(newsInfo.getUrl());
                    Context appContext = Analytics.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("PostKey", newsInfo.getId());
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Newspage_post_onClick");
                }
                return;
            }
            case 18: {
                // owner here is a TaskEventListener that may be null, not a screen; it is told to
                // dismiss before anything is started.
                PaintingTaskListAdapter.TaskEventListener listener3 = (PaintingTaskListAdapter.TaskEventListener) owner;
                Context context3 = (Context) payload;
                Intrinsics.checkNotNullParameter(context3, "$context");
                if (listener3 != null) {
                    listener3.onDismiss();
                }
                Boolean enableModule = AppConfig.enableModule;
                Intrinsics.checkNotNullExpressionValue(enableModule, "enableModule");
                // The explore_more category list opens only when AppConfig.enableModule is true;
                // otherwise the click only dismisses.
                if (enableModule.booleanValue()) {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context3,
                            PaintingTaskListActivity.Companion.createCategoryIntent(context3, "explore_more", null));
                }
                return;
            }
            case 19: {
                ScratchcardScratchAreaView scratchAreaView = (ScratchcardScratchAreaView) owner;
                ScratchcardReward reward = (ScratchcardReward) payload;
                Intrinsics.checkNotNullParameter(scratchAreaView, "this$0");
                Intrinsics.checkNotNullParameter(reward, "$reward");
                ScratchcardScratchAreaView.ScratchAreaListener listener = scratchAreaView.listener;
                // The card is revealed: the listener scratches it.
                if (listener != null) {
                    listener.onScratchReward(reward);
                }
                return;
            }
            // Any clickType outside 0 to 19 ends up here: owner must be a PNAPIContentInfoView and
            // payload a ContentInfoIconAction, and both are passed with the clicked view to Ad.e.
            default:
                Ad.e((PNAPIContentInfoView) owner, (ContentInfoIconAction) payload, v);
                return;
        }
    }

    /**
     * Starts intent from context. It logs the call, returns without starting anything when intent
     * is null, passes the intent to BrandSafetyUtils.detectAdClick, then calls
     * Context.startActivity, so an ActivityNotFoundException still reaches the caller, as case 1
     * relies on.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }


    /**
     * Same steps as the Context helper, but the intent is started from fragment, so the result is
     * delivered to that fragment with requestCode.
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
     * Same steps again, starting intent from fragment without asking for a result.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
