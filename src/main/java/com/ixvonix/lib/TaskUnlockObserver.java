/*
 * Observes a task's stored unlock info once and decides how to open or unlock the task. It first
 * detaches the live data's observers for the parent activity, then checks the task's state in a
 * fixed order. A finished task gets a detail dialog. A Halloween task opens directly after
 * purchase. A priced task is paid for in diamonds. A nonzero unlock type goes to the adapter.
 * Otherwise lock, remote-config, flag and ad checks decide between starting at once, showing an ad
 * or opening a reward dialog. startActivitySafely launches the promotion screens.
 */
package com.ixvonix.lib;

import com.ixvonix.lib.RecommendItem;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomTrackingLiveData;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.ContinueAdListener;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.DiamondUnlockListener;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.UnlockAdListener;
import com.norsalix.art.activity.fragment.UnlockCountDownTimer;
import com.norsalix.art.activity.fragment.UnlockTaskCallback2;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class TaskUnlockObserver
        implements Observer {
    /**
     * The live data being observed; its observers are removed on the first change.
     */
    public final LiveData taskInfoLiveData;

    public final FragmentActivity parentActivity;

    public final TaskDetailDialogFragment fragment;

    public final PaintingTaskBrief task;

    /**
     * The adapter whose startTask, unlockByType and ad helpers perform the chosen action.
     */
    public final TaskDetailDialogFragment.PaintingTaskAdapter parentListener;

    public TaskUnlockObserver(RoomTrackingLiveData taskInfoLiveData, FragmentActivity parentActivity, TaskDetailDialogFragment fragment, PaintingTaskBrief task, TaskDetailDialogFragment.PaintingTaskAdapter parentListener) {
        this.taskInfoLiveData = taskInfoLiveData;
        this.parentActivity = parentActivity;
        this.fragment = fragment;
        this.task = task;
        this.parentListener = parentListener;
    }

    @Override
    public final void onChanged(Object object) {
        LiveData liveData = this.taskInfoLiveData;
        FragmentActivity parentActivity = this.parentActivity;
        TaskDetailDialogFragment taskDetailDialogFragment = this.fragment;
        PaintingTaskBrief task = this.task;
        TaskDetailDialogFragment.PaintingTaskAdapter paintingTaskAdapter = this.parentListener;
        TaskInfo taskInfo = (TaskInfo) object;
        Intrinsics.checkNotNullParameter(liveData, "$taskInfoLiveDate");
        Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
        Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "$task");
        Intrinsics.checkNotNullParameter(paintingTaskAdapter, "this$1");
        // Detaches the observers tied to the parent activity before doing anything, so a later
        // emission of the same data does not run this flow again through them.
        liveData.removeObservers(parentActivity);
        String source;
        // A missing info row or a null source becomes an empty string, so briefSource is never
        // null after this.
        if (taskInfo == null || (source = taskInfo.source) == null) {
            source = "";
        }
        taskDetailDialogFragment.briefSource = source;
        // With no info row the unlock type is 0, which leads to the default lock checks further
        // down.
        int n = taskInfo != null ? taskInfo.unlockType : 0;
        // A finished task skips every unlock path; it either opens a detail dialog or does
        // nothing.
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            String taskId = task.getId();
            FragmentActivity fragmentActivity = paintingTaskAdapter.owner.getActivity();
            if (fragmentActivity != null) {
                // A task already being processed is only logged, so a second detail dialog is not
                // opened for it.
                if (paintingTaskAdapter.owner.processingTaskIds.contains(taskId)) {
                    Logger2.debug(TaskDetailDialogFragment.TAG, "Task " + taskId + " is in processing.");
                } else {
                    TaskDetailDialogFragment dialog = TaskDetailDialogFragment.Companion.newInstance(taskId, null, 6);
                    // The detail dialog cannot be dismissed by back or an outside touch.
                    dialog.setCancelable(false);
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                    dialog.show(supportFragmentManager, "task_detail_dialog");
                }
            }
            return;
        }
        if (task.isCertainTask("Halloween")) {
            BillingViewModel billingViewModel = taskDetailDialogFragment.billingViewModel;
            // The throw helper always throws, so the throw null after it is never reached.
            if (billingViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                throw null;
            }
            // An unpurchased Halloween task goes on to the checks below.
            if (billingViewModel.isPurchased()) {
                TaskDetailDialogFragment.PaintingTaskAdapter.startTask(paintingTaskAdapter, task);
                return;
            }
        }
        if (task.getDiamondPrice() > 0) {
            List<UnlockTaskInfo> recommendBriefs = taskDetailDialogFragment.recommendBriefs;
            boolean bl = false;
            // An empty list leaves the flag false; otherwise the loop stops at the first entry
            // with the same task id.
            if (!(recommendBriefs instanceof Collection) || !recommendBriefs.isEmpty()) {
                Iterator<UnlockTaskInfo> iterator = recommendBriefs.iterator();
                while (iterator.hasNext()) {
                    if (Intrinsics.areEqual(iterator.next().taskId, task.getId())) {
                        bl = true;
                        break;
                    }
                }
            }
            // A task found among the recommended briefs starts without any diamond charge.
            if (bl) {
                TaskDetailDialogFragment.PaintingTaskAdapter.startTask(paintingTaskAdapter, task);
                return;
            }
            // Subscribers pay half, with integer division: a price of 30 becomes 15, and 25
            // becomes 12.
            int n3 = taskDetailDialogFragment.isSubscribed ? task.getDiamondPrice() / 2 : task.getDiamondPrice();
            DiamondViewModel diamondViewModel = taskDetailDialogFragment.dataViewModel;
            if (diamondViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
            // If the view model says the price can be paid, a confirm dialog is shown and its
            // listener does the purchase and start.
            if (diamondViewModel.canAfford(n3)) {
                FragmentActivity fragmentActivity = paintingTaskAdapter.owner.getActivity();
                // Without an attached activity nothing is shown and nothing is charged.
                if (fragmentActivity == null) return;
                DiamondConfirmDialog dialog = DiamondConfirmDialog.Companion.newInstance(n3);
                dialog.listener = new DiamondUnlockListener(paintingTaskAdapter.owner, n3, paintingTaskAdapter, task, fragmentActivity);
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                dialog.show(supportFragmentManager, "diamond_confirm");
            } else {
                // The store dialog opens only when isIabDiamond allows it, but the
                // insufficient-diamonds toast is shown in every case.
                if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(parentActivity)) {
                    FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                    FragmentDialogHelper.showPromotionStore(supportFragmentManager, "parentActivity.supportFragmentManager", "purchase",
                            supportFragmentManager, "promotion_store_dialog");
                }
                ToastHelper.Companion.makeText(parentActivity, R.string.diamond_insufficient, 1).show();
            }
            return;
        }
        // Unlock type 3 opens the promotion screen when locking is on and in-app billing is not
        // disabled; otherwise the adapter unlocks by type.
        if (n == 3) {
            UnlockSettings.INSTANCE.getClass();
            if (UnlockState.lockEnabled) {
                Boolean disableIAB = IabConfig.disableIAB;
                Intrinsics.checkNotNullExpressionValue(disableIAB, "disableIAB");
                if (!disableIAB) {
                    startActivitySafely(taskDetailDialogFragment,
                            ChristmasPromotionActivity.Companion.createIntent(parentActivity, false, "4.99usd_week", null, null, 112));
                    return;
                }
            }
            paintingTaskAdapter.unlockByType(n, task, taskDetailDialogFragment.briefSource);
            return;
        } else if (n != 0) {
            String briefSource = taskDetailDialogFragment.briefSource;
            paintingTaskAdapter.unlockByType(n, task, briefSource != null ? briefSource : "");
            return;
        }
        UnlockSettings.INSTANCE.getClass();
        // The default path applies only when locking is on and the task is not yet unlocked; every
        // other case starts the task below.
        if (UnlockState.lockEnabled && !paintingTaskAdapter.isTaskUnlocked(task.getId(), false)) {
            // Tasks with subscript 6 open the promotion screen unless in-app billing is disabled.
            if (task.getSubScript() == 6 && !IabConfig.disableIAB) {
                PaintingApplication.Companion companion = PaintingApplication.Companion;
                startActivitySafely(taskDetailDialogFragment,
                        ChristmasPromotionActivity.Companion.createIntent(parentActivity, false, "4.99usd_week", null, null, 112));
                return;
            }
            FirebaseRemoteConfigManager configManager = FirebaseRemoteConfigManager.getInstance();
            // When remote config enables the continue ad and the adapter reports the task unlocked
            // under the true flag, the continue ad plays if it is ready, and otherwise the task
            // starts at once.
            if (FirebaseRemoteConfigManager.Companion.getInstance(taskDetailDialogFragment.getActivity()).isContinueAdEnabled()
                    && paintingTaskAdapter.isTaskUnlocked(task.getId(), true)) {
                AdPlacementManager adPlacementManager = AdPlacementManager.INSTANCE;
                if (AdPlacementManager.isPlaceReady("continue")) {
                    adPlacementManager.showPlace(new ContinueAdListener(paintingTaskAdapter, task), "continue", false);
                    return;
                }
                TaskDetailDialogFragment.PaintingTaskAdapter.startTask(paintingTaskAdapter, task);
                return;
            }
            FlagStore flagStore = FlagStore.INSTANCE;
            String unlockKey = paintingTaskAdapter.getUnlockKey(task);
            flagStore.getClass();
            // The stored flag defaults to true; a false value for this task's key skips the ad and
            // starts the task.
            if (!FlagStore.getBoolean(parentActivity, unlockKey, true)) {
                TaskDetailDialogFragment.PaintingTaskAdapter.startTask(paintingTaskAdapter, task);
                return;
            }
            // An ad is shown directly only when the unlock image dialog is disabled, the adapter
            // asks for a direct ad and no ad ticket is held; all other cases fall through to the
            // reward dialog.
            if (!RewardLoadingDialog.DialogHelper.isUnlockImageDialogEnabled(parentActivity) && paintingTaskAdapter.shouldShowAdDirectly()) {
                AdTicketViewModel adTicketViewModel = taskDetailDialogFragment.adViewModel;
                if (adTicketViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                    throw null;
                }
                if (!adTicketViewModel.hasTicket()) {
                    String taskId = task.getId();
                    Intrinsics.checkNotNullParameter(taskId, "taskId");
                    BriefModel briefModel = paintingTaskAdapter.owner.briefModel;
                    if (briefModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("briefModel");
                        throw null;
                    }
                    LinkedHashMap instance = TaskUnlockRecorder.instance;
                    // Records the unlock for the brief's category before any ad is shown.
                    TaskUnlockRecorder.Companion.recordUnlock(briefModel.category, taskId);
                    AdManager.INSTANCE.getClass();
                    // Max mediation uses the adapter's own ad flow; otherwise the ad is shown from
                    // the unlock locations through UnlockAdListener.
                    if (AdManager.isMaxMediation("unlock")) {
                        paintingTaskAdapter.showUnlockAd(parentActivity, task);
                    } else {
                        FailureState failureState = new FailureState();
                        String id = task.getId();
                        UnlockAdListener unlockAdListener = new UnlockAdListener(paintingTaskAdapter.owner,
                                parentActivity, failureState, paintingTaskAdapter, task, id);
                        List<RecommendItem> unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations;
                        // If an ad is ready it is shown at once and logged; if not, ads are
                        // preloaded and a countdown timer is started with the same listener.
                        if (AdManager.isAnyAdReady(parentActivity, unlockAdLocations)) {
                            AdManager.showAd(parentActivity, "unlock", unlockAdLocations, unlockAdListener);
                            Context appContext = Analytics.appContext;
                            Analytics.logEvent("RewardVideo_SpecialCard_show");
                        } else {
                            AdManager.preLoadAd(parentActivity, "unlock", unlockAdLocations, false);
                            AdCallbacks.Holder.instance
                                    .loadNative(parentActivity,
                                    AdManager.getAdId("admob_native_ad_enter_detail_sepcial"),
                                    false);
                            TaskDetailDialogFragment owner = paintingTaskAdapter.owner;
                            // The timer interval works out to 700 ms.
                            long interval = 7000L / 10;
                            // The timer is stored on the owning fragment first, then read back and
                            // started.
                            owner.countDownTimer = new UnlockCountDownTimer(parentActivity, unlockAdListener, paintingTaskAdapter.owner, interval);
                            CountDownTimer countDownTimer = paintingTaskAdapter.owner.countDownTimer;
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                            paintingTaskAdapter.owner.getClass();
                        }
                    }
                    // Set after both direct-ad branches, including the one that only preloads and
                    // starts the timer.
                    taskDetailDialogFragment.isAdShown = true;
                    return;
                }
            }
            String taskId = task.getId();
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            BriefModel briefModel = paintingTaskAdapter.owner.briefModel;
            if (briefModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("briefModel");
                throw null;
            }
            LinkedHashMap instance = TaskUnlockRecorder.instance;
            // Records the unlock here too, because this path does not pass through the direct-ad
            // branch.
            TaskUnlockRecorder.Companion.recordUnlock(briefModel.category, taskId);
            FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
            RewardLoadingDialog dialog = RewardLoadingDialog.DialogHelper.newInstance("unlock_pics");
            // The callback gets the unlock type, which is 0 on this path, along with the fragment
            // manager used to show the dialog.
            dialog.callback = new UnlockTaskCallback2(paintingTaskAdapter, task, taskDetailDialogFragment, n, parentActivity, supportFragmentManager);
            dialog.show(supportFragmentManager, "watch_ad_to_unlock");
        } else {
            TaskDetailDialogFragment.PaintingTaskAdapter.startTask(paintingTaskAdapter, task);
        }
    }

    /**
     * Logs the call, does nothing for a null intent, and passes the intent to
     * BrandSafetyUtils.detectAdClick before the fragment starts the activity.
     */
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
