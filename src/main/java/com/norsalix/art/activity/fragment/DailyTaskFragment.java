/*
 * Shows the daily painting tasks in a grid and decides, when a card is tapped, how that picture is
 * unlocked before it opens. onCreate sets up view models for billing, unlocked tasks, diamonds, ad
 * tickets and processing ids. Their observers keep isSubscribed, unlockedTasks and
 * processingTaskIds current for the tap handler. onViewCreated must run before those observers
 * fire, because it creates taskList and taskAdapter. A tap reaches
 * taskAdapterListener.onItemCollected, which picks the detail dialog, a diamond purchase, a
 * continue ad, a rewarded unlock ad or the watch-ad dialog; the unlock routes finish in
 * openPainting. Enter-ad history is a string set under prefTaskIdSetShownEnterAd, read by
 * hasShownEnterAd and extended by markShownEnterAd.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.RefreshListenerDispatcher;
import com.ixvonix.lib.RecommendItem;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixvonix.lib.AbTestFlags;
import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AnalyticsTracker;
import com.ixvonix.lib.BannerViewModel2;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleFactory2;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.CalendarDate;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.ContextUtil;
import com.ixvonix.lib.DailyCalendarDialog;
import com.ixvonix.lib.DailyDetailAdapter;
import com.ixvonix.lib.DailyScrollListener;
import com.ixvonix.lib.DailySpanSizeLookup;
import com.ixvonix.lib.DailyTaskListObserver;
import com.ixvonix.lib.OnDateSelectedListener;
import com.ixvonix.lib.DebugFlags2;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.FailureState;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.GridSpacingDecoration;
import com.ixvonix.lib.GuideActionListener;
import com.ixvonix.lib.DailyGuideListener;
import com.ixvonix.lib.LiveDataViewModel;
import com.ixvonix.lib.LockClickListener;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.PreviewImageTask;
import com.ixvonix.lib.Provider;
import com.ixvonix.lib.ResourceViews;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.DiamondCost;
import com.ixvonix.lib.UnaryFunction;
import com.ixvonix.lib.EventTaskViewModel;
import com.ixvonix.lib.ViewClickDispatcher;
import com.ixvonix.lib.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 每日任务
 */
public final class DailyTaskFragment extends BaseFragment {

    @Nullable
    public static PaintingTaskBrief selectedTask;

    @Nullable
    public static String pendingTaskId;

    public static final String TAG = DailyTaskFragment.class.getSimpleName();

    /**
     * Assigned in onViewCreated. Readers other than scrollToTop throw the uninitialized-property
     * error when it is still null, so they rely on the view having been created.
     */
    public RecyclerView taskList;
    /**
     * Spinner shown while an unlock ad is being waited for. It is assigned near the end of
     * onViewCreated, and setLoadingVisible throws before then.
     */
    public LoadingView loadingAdView;
    /**
     * The header views below are looked up by resource name only when the daily header flag is on,
     * so they stay null otherwise; the uses shown here check for null first.
     */
    @Nullable
    public AppCompatImageView previewImage;
    @Nullable
    public AppCompatImageView lockIcon;
    @Nullable
    public AppCompatTextView progressText;
    @Nullable
    public AppCompatImageView animationView;
    /**
     * Found only under the new calendar style and null otherwise; scrollToTop and the new
     * calendar's date listener skip it when null.
     */
    @Nullable
    public AppBarLayout appBarLayout;
    @Nullable
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created in onViewCreated and typed here as DailyDetailAdapter. It is also read through its
     * PaintingTaskListAdapter and PagedListAdapter supertypes by the observers and the calendar
     * listeners.
     */
    public DailyDetailAdapter taskAdapter;

    /**
     * Lateinit-style field filled in onCreate; the Halloween branch of onItemCollected throws the
     * uninitialized-property error if it is read before then.
     */
    public BillingViewModel billingViewModel;
    public EventTaskViewModel dataViewModel;
    @Nullable
    public DiamondViewModel diamondViewModel;

    public AdTicketViewModel adTicketViewModel;

    /**
     * Task waiting on the unlock-all offer. WatchAdUnlockListener.onUnlockRequested sets it, and
     * onActivityResult takes it once for request code 104.
     */
    @Nullable
    public PaintingTaskBrief pendingTask;

    /**
     * Only the old calendar style creates this dialog; its date listener dismisses it after
     * scrolling.
     */
    @Nullable
    public DailyCalendarDialog calendarDialog;

    /**
     * Mirrors billingViewModel.subscribedState through the observer in onCreate. When it is true,
     * onItemCollected halves the diamond price.
     */
    public boolean isSubscribed;
    public boolean loadingMore;

    /**
     * Run by the adapter's onHide event; while it is null, hiding does nothing.
     */
    @Nullable
    public Provider<Unit> onRefreshCallback;

    /**
     * Resolves BannerViewModel2 on first getValue. FragmentProvider hands back this fragment,
     * ViewModelStoreProvider reads that fragment's own store, and the fragment's default factory
     * and creation extras build the instance, so it lives as long as this fragment's store.
     */
    @NotNull
    public final ViewModelLazy taskViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BannerViewModel2.class),
            new ViewModelStoreProvider(new FragmentProvider(this)), this::getDefaultViewModelProviderFactory,
            this::getDefaultViewModelCreationExtras);

    /**
     * Replaced as a whole list by the EventTaskViewModel observer, which also passes it to the
     * adapter. onItemCollected scans it to skip charging for a task that already has an unlock
     * record.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockedTasks = new ArrayList<>();

    /**
     * Copy of the processing-id set from LiveDataViewModel. The observer clears and refills this
     * same instance, and openPainting and showTaskDetail refuse any id found in it.
     */
    @NotNull
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet<>();

    public final boolean enableDetailNavigation = true;

    /**
     * Receives card events from the adapter. Only onRetry, onHide and onItemCollected act; the
     * other callbacks are empty.
     */
    @NotNull
    public final PaintingTaskListAdapter.TaskEventListener taskAdapterListener =
            new PaintingTaskListAdapter.TaskEventListener() {
                @Override
                public final void onRetry() {
                    final FragmentActivity parentActivity = getActivity();
                    if (null == parentActivity) {
                        return;
                    }
                    // DailyCalendarDialog.isShowing is set by the old-style branch of
                    // showCalendar, so while that dialog is up a retry opens no second one.
                    if (!DailyCalendarDialog.isShowing) {
                        Analytics.logEvent("Daily_Calendar_onClick");
                        showCalendar(parentActivity, "");
                    }
                }

                @Override
                public final void onHide() {
                    Provider<Unit> fun = onRefreshCallback;
                    if (null != fun) {
                        fun.invoke();
                    }
                }

                @Override
                public final void onItemCollected(int action, @NotNull final PaintingTaskBrief task) {
                    Intrinsics.checkNotNullParameter(task, "task");

                    final FragmentActivity parentActivity = getActivity();
                    if (parentActivity == null) {
                        return;
                    }

                    if (FeatureFlags.isColorizeDaily()) {
                        Bundle params = new Bundle();
                        params.putString("cardName", task.getId());
                        Analytics.logEvent(params, "ColorizeDaily_onClick");
                    }

                    // A finished task shows the non-cancelable detail dialog instead of reopening
                    // the painting.
                    if (task.getExecuteStatus() == ExecuteStatus.Done) {
                        showTaskDetail(DailyTaskFragment.this, task.getId());
                        return;
                    }

                    // A Halloween task opens directly only after a purchase; otherwise it falls
                    // through to the normal price checks below.
                    if (task.isCertainTask("Halloween")) {
                        BillingViewModel billing = billingViewModel;
                        if (billing == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                            throw null;
                        }
                        if (billing.isPurchased()) {
                            openPainting(DailyTaskFragment.this, task);
                            return;
                        }
                    }

                    // Diamond-priced tasks never reach the ad branches, because this block always
                    // returns.
                    if (task.getDiamondPrice() > 0) { // 钻石解锁
                        boolean conditionPainting = false;

                        // Linear scan of the unlock records; a matching taskId means the price was
                        // already paid, so the picture opens without a new charge.
                        List<UnlockTaskInfo> tempUnlockedTasks = unlockedTasks;
                        for (UnlockTaskInfo info : tempUnlockedTasks) {
                            if (Intrinsics.areEqual(info.taskId, task.getId())) {
                                conditionPainting = true;
                                break;
                            }
                        }

                        if (conditionPainting) {
                            openPainting(DailyTaskFragment.this, task);
                        } else {
                            final int diamond;
                            // Subscribers pay half, rounded down by integer division; a price of
                            // 15 becomes 7 for a subscriber and stays 15 otherwise.
                            if (isSubscribed) {
                                diamond = task.getDiamondPrice() / 2;
                            } else {
                                diamond = task.getDiamondPrice();
                            }
                            DiamondViewModel diamonds = diamondViewModel;
                            // A missing diamondViewModel counts as too few diamonds and takes the
                            // insufficient branch.
                            boolean is2 = diamonds != null && diamonds.hasEnoughDiamonds(diamond);
                            if (is2) {
                                // The activity is read again; if the fragment has been detached by
                                // now, no confirm dialog is shown.
                                FragmentActivity confirmActivity = getActivity();
                                if (confirmActivity != null) {
                                    DiamondConfirmDialog confirmDialog =
                                            DiamondConfirmDialog.Companion.newInstance(diamond);
                                    // The listener keeps the charged amount (already halved where
                                    // it applies), the task and the activity, so confirming can
                                    // spend exactly what the dialog showed and then open the task.
                                    confirmDialog.listener = new DiamondUnlockListener(DailyTaskFragment.this,
                                            diamond, task, confirmActivity);

                                    FragmentManager fm = confirmActivity.getSupportFragmentManager();
                                    Intrinsics.checkNotNullExpressionValue(fm, "parentActivity.supportFragmentManager");
                                    confirmDialog.show(fm, "diamond_confirm");
                                }
                            } else { // 不足钻石
                                // The store dialog appears only when isIabDiamond is true, but the
                                // insufficient-diamonds toast is shown in both cases.
                                if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(parentActivity)) {
                                    FragmentManager manager = parentActivity.getSupportFragmentManager();
                                    PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase")
                                            .show(manager, "promotion_store_dialog");
                                }
                                ToastHelper.Companion.makeToast(parentActivity, R.string.diamond_insufficient, 1)
                                        .show();
                            }
                        }
                        return;
                    }

                    // When DebugFlags2.adEnabled is false, every unpriced task opens directly. It
                    // also opens directly when its id is already recorded as having shown the
                    // enter ad.
                    if (!DebugFlags2.adEnabled || hasShownEnterAd(task.getId(), false)) {
                        openPainting(DailyTaskFragment.this, task);
                        return;
                    }

                    // Only reached when DebugFlags2.adEnabled is true. Users who have not purchased
                    // are sent to the promotion activity instead of the painting.
                    if (task.getSubScript() == 6) {
                        if (DebugFlags2.adEnabled && !AppConfig.isSubscribed) {
                            Intent intent = ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(parentActivity,
                                    false,
                                    "4.99usd_week",
                                    null, "vip", 48);
                            // Goes through the wrapper below, which drops a null intent; the
                            // return keeps the task from opening as well.
                            safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(DailyTaskFragment.this,
                                    intent);
                            return;
                        }
                    }

                    // Passing true skips the AppConfig.enterAdRecordEnabled gate inside
                    // hasShownEnterAd, so only the remote config flag and the stored id set decide
                    // here.
                    boolean is3 = FirebaseRemoteConfigManager.getInstance().isEnterAdEnabled() &&
                            hasShownEnterAd(task.getId(), true);
                    // When the continue placement is not ready, the picture opens at once instead
                    // of waiting for an ad.
                    if (is3) {
                        if (AdPlacementManager.isPlaceReady("continue")) {
                            // ContinueAdListener opens the picture in onComplete.
                            AdPlacementManager.INSTANCE.showPlace(
                                    new ContinueAdListener(DailyTaskFragment.this, task), "continue", false);
                        } else {
                            openPainting(DailyTaskFragment.this, task);
                        }
                        return;
                    }

                    // The on/off flag is looked up under the same placement key that the reward
                    // handlers later pass to FlagStore.setFlag. It defaults to true when nothing
                    // is stored.
                    boolean unlockPicIsOpen = FlagStore.getBoolean(parentActivity,
                            getUnlockAdPlacement(DailyTaskFragment.this, task), true);
                    if (unlockPicIsOpen) { // 是否打开解锁广告
                        // An ad plays straight away only when the unlock-image dialog is disabled,
                        // an unlock ad is ready and the user has no free ticket. Every other case
                        // falls through to the watch-ad dialog below.
                        if (!RewardLoadingDialog.DialogHelper.INSTANCE.isUnlockImageDialogEnabled(parentActivity)
                                && isAdReady(DailyTaskFragment.this)) {
                            AdTicketViewModel ticketViewModel = adTicketViewModel;
                            if (ticketViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                throw null;
                            }
                            if (!ticketViewModel.hasFreeTicket()) {
                                // Clears the task in PaintingTaskRepository before either unlock
                                // route starts.
                                resetTaskState(task.getId());
                                // When AdManager.isMaxMediation reports true for "unlock", the
                                // placement-based showRewardedUnlock is used; otherwise the
                                // AdManager-based showAdUnlock is used.
                                if (AdManager.isMaxMediation("unlock")) {
                                    showRewardedUnlock(parentActivity, task);
                                    return;
                                }
                                showAdUnlock(parentActivity, task);
                                return;
                            }
                        }
                        // Same repository reset as on the direct-ad path, before the dialog offers
                        // its own choices.
                        resetTaskState(task.getId());
                        FragmentManager supportFragmentManager = parentActivity
                                .getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                        // The dialog is built for "unlock_pics". Its callbacks (ad, ticket or
                        // diamonds, unlock-all offer, remove-ads) are handled by
                        // WatchAdUnlockListener.
                        RewardLoadingDialog unlockPicDialog = RewardLoadingDialog.DialogHelper.INSTANCE.newInstance(
                                "unlock_pics");
                        unlockPicDialog.listener = new WatchAdUnlockListener(parentActivity,
                                DailyTaskFragment.this, task, supportFragmentManager);
                        unlockPicDialog.show(supportFragmentManager,
                                "watch_ad_to_unlock");
                        return;
                    }

                    openPainting(DailyTaskFragment.this, task);
                }

                @Override
                public final void onSelectionChanged(boolean visible, @Nullable View leftButton,
                                                     @Nullable View rightButton) {
                }

                @Override
                public final void onEmptyClick() {
                }

                @Override
                public final void onScaleChanged(float scale, float maxScale) {
                }

                @Override
                public final void onPreviewReady(@NotNull int[] pixelArray, @NotNull PaintingTaskBrief taskBrief,
                                                 int variant, boolean force, @NotNull Bitmap coloredBitmap,
                                                 boolean isFinishColoringDone) {
                }

                @Override
                public final void onDismiss() {
                }

                @Override
                public final void onItemSelected(@NotNull PaintingTaskBrief task, boolean selected) {
                    Intrinsics.checkNotNullParameter(task, "task");
                }

                @Override
                public final void onLoadingComplete() {
                }

                @Override
                public final void onItemAction(int action, @NotNull PaintingTaskBrief task) {
                    Intrinsics.checkNotNullParameter(task, "task");
                }
            };

    /**
     * Key used both for the on/off lookup in onItemCollected and for FlagStore.setFlag after a
     * reward. Animated tasks get ad_unlock_anim; other tasks get ad_unlock_inter when
     * remote-config interstitials are enabled, else ad_special_card.
     */
    public static final String getUnlockAdPlacement(DailyTaskFragment fragment,
                                                    PaintingTaskBrief paintingTaskBrief) {
        String adUnitKey;
        if (paintingTaskBrief.isAnimTask()) {
            adUnitKey = "ad_unlock_anim";
        } else {
            if (FirebaseRemoteConfigManager.getInstance().isInterstitialEnabled()) {
                adUnitKey = "ad_unlock_inter";
            } else {
                adUnitKey = "ad_special_card";
            }
        }
        return adUnitKey;
    }

    /**
     * Returns false when detached. Otherwise it checks the "unlock" placement when isMaxMediation
     * is true, and any of unlockAdLocations when it is false.
     */
    public static final boolean isAdReady(DailyTaskFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (null == activity) {
            return false;
        }
        boolean isMaxMediation = AdManager.isMaxMediation("unlock");
        boolean isReady = isMaxMediation ? AdPlacementManager.isPlaceReady("unlock") :
                AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations);
        return isReady;
    }

    /**
     * Shared by finished cards. A task whose id is processing, or a detached fragment, gets no
     * dialog; the dialog is made non-cancelable before it is shown.
     */
    public static final void showTaskDetail(DailyTaskFragment fragment, String id) {
        if (fragment.processingTaskIds.contains(id)) {
            Logger2.debug(TAG, "Task " + id + " is in processing.");
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        final TaskDetailDialogFragment dialog =
                TaskDetailDialogFragment.Companion.newInstance(id, null);
        dialog.setCancelable(false);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
        dialog.show(supportFragmentManager, "task_detail_dialog");
    }

    /**
     * Records the task as opened in PaintingTaskRepository under BannerViewModel2.TASK_KEY, then
     * starts PaintingTaskActivity. It returns without doing anything when the fragment is detached
     * or the id is in processingTaskIds.
     */
    public static void openPainting(DailyTaskFragment fragment, PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(task, "task");

        if (FeatureFlags.isTaskDetailPageEnabled() && fragment.enableDetailNavigation &&
                task.getExecuteStatus() != ExecuteStatus.Processing) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Intrinsics.checkNotNullExpressionValue(activity.getSupportFragmentManager(), "parentActivity.supportFragmentManager");
                throw new RuntimeException("Should not be here");
            }
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        String id = task.getId();
        if (fragment.processingTaskIds.contains(id)) {
            Logger2.debug(TAG, "Task " + id + " is in processing.");
            return;
        }

        fragment.getTaskViewModel();
        String taskId = task.getId();
        String taskKey = BannerViewModel2.TASK_KEY;
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(taskKey, "taskKey");
        PaintingTaskRepository.Companion.markTaskOpened(taskId, taskKey, true, 0, false);
        if (task.isJigsaw()) {
            String jigsawId = task.getId();
            task.getJigsawIsLandscape();
            Intrinsics.checkNotNullParameter(jigsawId, "id");
            throw new RuntimeException("Should not be here");
        }
        if (FeatureFlags.isModuleDetailEnabled()) {
            Intrinsics.checkNotNullParameter(task.getId(), "id");
            throw new RuntimeException("Should not be here");
        }
        Intent intent = PaintingTaskActivity.createIntent(activity,
                task.getId(), "module_detail",
                null, null, null,
                null, null, null);
        // Adds the task's date to the launch intent under daily_date, next to the task id and the
        // module_detail source.
        intent.putExtra("daily_date", task.getDate());
        // Started through the wrapper, which ignores a null intent and runs the ad-click check
        // before starting the activity.
        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(fragment, intent);
    }

    @Override
    public final void scrollToTop() {
        // Returns early before the view exists, so no uninitialized-property error is thrown here.
        if (this.taskList == null) {
            return;
        }
        AppBarLayout barLayout = appBarLayout;
        // The app bar is expanded first so the header is visible again when the list reaches
        // position 0.
        if (null != barLayout) {
            barLayout.setExpanded(true);
        }
        RecyclerView recyclerView = this.taskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * The first call creates the BannerViewModel2 through the lazy; later calls return the same
     * instance from the fragment's store.
     */
    public final BannerViewModel2 getTaskViewModel() {
        return (BannerViewModel2) taskViewModel.getValue();
    }

    /**
     * Looks taskId up in the prefTaskIdSetShownEnterAd set of misc_prefs. The record counts only
     * when AppConfig.enterAdRecordEnabled is true or the caller passes true; otherwise, and when
     * detached, the answer is false. A missing set reads as empty.
     */
    public final boolean hasShownEnterAd(@NotNull String taskId, boolean check7DaysVipShowed) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");

        if (!AppConfig.enterAdRecordEnabled && !check7DaysVipShowed) {
            return false;
        }

        Context activity = getActivity();
        if (activity == null) {
            return false;
        }
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences(
                "misc_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set stringSet = preferences.getStringSet("prefTaskIdSetShownEnterAd", new HashSet<>());
        return new HashSet<>(stringSet).contains(taskId);
    }

    /**
     * Does nothing when detached; otherwise it clears the task in PaintingTaskRepository using the
     * application context.
     */
    public final void resetTaskState(@NotNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        getTaskViewModel();
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "activity.application");
        PaintingTaskRepository.Companion.clearTask(application, taskId);
    }

    /**
     * Blanks the preview to transparent and shows the loading animation before anything else, so
     * an old image never lingers. The load itself is posted to the preview view's message queue,
     * and it is skipped when the view is missing or the activity is no longer alive.
     */
    public final void loadPreview(@NotNull Activity activity, @NotNull String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        AppCompatImageView preview = this.previewImage;
        if (preview != null) {
            preview.setImageResource(android.R.color.transparent);
        }
        View animation = this.animationView;
        if (animation != null) {
            animation.setVisibility(View.VISIBLE);
        }
        if (this.previewImage == null) {
            return;
        }
        if (!ContextUtil.isAlive(activity)) {
            return;
        }
        View previewView = this.previewImage;
        if (previewView != null) {
            previewView.post(new PreviewImageTask(6, this, activity, uri));
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden spinner takes no layout space. It throws if
     * called before onViewCreated has set loadingAdView.
     */
    public final void setLoadingVisible(boolean visible) {
        View loadingView = loadingAdView;
        if (loadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Two calendar styles, chosen by a flag. Both scroll to the first card whose date equals the
     * picked date and then dismiss the calendar; when no card matches, the calendar stays open.
     * The old style also presets its date from taskId.
     */
    public final void showCalendar(final FragmentActivity parentActivity, final String taskId) {
        if (FeatureFlags.isNewCalendarStyle()) {
            final BottomCalendarDialogFragment dialog = new BottomCalendarDialogFragment();
            dialog.taskCompleteListener = new OnDateSelectedListener() {
                @Override
                public final void onDateSelected(@NotNull CalendarDate found) {
                    PagedListAdapter adapter = taskAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                        throw null;
                    }
                    // Reads the differ's snapshot list first and falls back to the current paged
                    // list (getCurrentList). If neither exists, the pick is ignored.
                    List list = adapter.getCurrentList();
                    if (list == null) {
                        return;
                    }

                    // Index search: with card dates [A, B, C] and B picked, the loop breaks at
                    // position 1; with D picked, it runs out and sets position to -1.
                    Iterator iterator = list.iterator();
                    int position = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((PaintingTaskBrief) iterator.next()).getDate(), found.getDate())) {
                            break;
                        }
                        position++;
                    }
                    if (position != -1) {
                        AppBarLayout appBar = appBarLayout;
                        if (appBar != null) {
                            // The app bar is expanded only for the first card and collapsed for
                            // any later one, so the target card isn't hidden under it.
                            boolean expandState = position == 0;
                            appBar.setExpanded(expandState);
                        }
                        RecyclerView rvRecycler = taskList;
                        if (rvRecycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                            throw null;
                        }
                        rvRecycler.smoothScrollToPosition(position);
                        dialog.dismissAllowingStateLoss();
                    }
                }
            };

            FragmentManager fm = parentActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "parentActivity.supportFragmentManager");
            dialog.show(fm, "calendar");
        } else {
            // Raised before the dialog is created, so onRetry will not open a second calendar.
            DailyCalendarDialog.isShowing = true;
            this.calendarDialog = new DailyCalendarDialog();
            this.calendarDialog.dateListener = new OnDateSelectedListener() {
                @Override
                public final void onDateSelected(@NotNull CalendarDate found) {
                    PagedListAdapter adapter = taskAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                        throw null;
                    }
                    List list = adapter.getCurrentList();
                    if (list == null) {
                        return;
                    }

                    int position = 0;
                    Iterator iterator = list.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((PaintingTaskBrief) iterator.next()).getDate(), found.getDate())) {
                            break;
                        }
                        position++;
                    }
                    if (position != -1) {
                        RecyclerView rvRecycler = taskList;
                        if (rvRecycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                            throw null;
                        }
                        rvRecycler.smoothScrollToPosition(position);
                        BottomSheetDialogFragment target = calendarDialog;
                        if (null != target) {
                            target.dismissAllowingStateLoss();
                        }
                    }
                }
            };
            // The callers shown pass "", which the blank check skips, so the dialog keeps its own
            // default date.
            if (taskId != null && !StringUtils.isBlank(taskId)) {
                DailyCalendarDialog calendarTool = calendarDialog;
                if (null != calendarTool) {
                    Intrinsics.checkNotNullParameter(taskId, "defaultDateStr");
                    calendarTool.dateString = taskId;
                }
            }

            DialogFragment fragment = calendarDialog;
            if (null != fragment) {
                // The old style is shown through the child fragment manager, while the new style
                // uses the activity's manager.
                fragment.show(getChildFragmentManager(), "calendar");
            }
        }
    }

    /**
     * Adds taskId to the enter-ad set through PrefsUtil and notifies AnalyticsTracker of the
     * preference change. The write happens when enterAdRecordEnabled, condition or remote-config
     * enter ads is true. For example, with the first two false and remote true, the id is stored,
     * yet hasShownEnterAd(id, false) still returns false because that reader also needs
     * enterAdRecordEnabled.
     */
    public final void markShownEnterAd(@NotNull String taskId, boolean condition) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!AppConfig.enterAdRecordEnabled && !condition) {
            boolean is = FirebaseRemoteConfigManager.getInstance().isEnterAdEnabled();
            if (!is) {
                return;
            }
        }

        HashSet set = PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd");
        // Adding an id that is already present leaves the set unchanged, but it is written back
        // either way.
        set.add(taskId);
        PrefsUtil.putStringSet(activity, "prefTaskIdSetShownEnterAd", set);
        AnalyticsTracker.notifyChanged(activity, "type_shared_preference");
    }

    /**
     * Placement-manager version of the unlock ad. onRewarded sets the shared flag and records the
     * unlock, and onAdClosed opens the picture only if that flag was set. A close without a reward
     * therefore only hides the spinner and reloads.
     */
    public final void showRewardedUnlock(@NotNull final Activity activity, @NotNull final PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        // Mutable box shared by the callbacks, since an anonymous class cannot reassign a captured
        // local.
        final FailureState rewardState = new FailureState();
        final FragmentActivity parentActivity = (FragmentActivity) activity;
        final AdCallbacks.AdListener2 listener = new AdCallbacks.AdListener2() {
            @Override
            public final void onAdClosed() {
                setLoadingVisible(false);
                // Reloads the "unlock" placement after every close, so the next tap has an ad
                // ready.
                AdPlacementManager.INSTANCE.loadPlace((Activity) parentActivity, "unlock", false, false);
                if (rewardState.value) {
                    openPainting(DailyTaskFragment.this, task);
                }
            }

            @Override
            public final void onRewarded(int amount, @Nullable String type) {
                rewardState.value = true;
                markShownEnterAd(task.getId(), false);
                FlagStore.setFlag(getUnlockAdPlacement(DailyTaskFragment.this, task));
            }

            @Override
            public final void onAdShown() {
                Analytics.logAdShow("theme_pic");
            }
        };
        if (AdPlacementManager.isPlaceReady("unlock")) {
            // The listener is registered on the placement before showing, because showPlace is
            // called with a null listener.
            AdPlacementManager.setPlaceFlag(listener, "unlock", true);
            AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            // Not ready: a load starts, the listener is registered, and a timer polls for the ad
            // while the spinner is shown.
            AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
            AdPlacementManager.setPlaceFlag(listener, "unlock", true);
            // Ticks every 700 ms for 7000 ms, which is about ten checks. A tick that finds the ad
            // ready shows it and cancels the timer, and cancelling stops onFinish from running.
            new CountDownTimer(7000L, 700L) {
                @Override
                public final void onFinish() {
                    // If the fragment is no longer resumed when time runs out, nothing is shown
                    // and no error toast appears.
                    if (!DailyTaskFragment.this.isResumed()) {
                        return;
                    }

                    setLoadingVisible(false);
                    if (AdPlacementManager.isPlaceReady("unlock")) {
                        AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                    } else {
                        // Ran out of time without an ad: a failure toast is shown and an "Ad is
                        // not ready" error event is logged.
                        ToastHelper.Companion.makeToast((Activity) parentActivity,
                                R.string.toast_message_unlock_fail, 0).show();
                        Bundle params = BundleUtils.bundleOf("type", "Ad is not ready");
                        Analytics.logEvent(params, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    if (DailyTaskFragment.this.isResumed() && AdPlacementManager.isPlaceReady("unlock")) {
                        cancel();
                    }
                    if (AdPlacementManager.isPlaceReady("unlock")) {
                        AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                        setLoadingVisible(false);
                        cancel();
                    }
                }
            }.start();

            setLoadingVisible(true);
        }
    }

    /**
     * AdManager version of the unlock ad, with request, show, finish and close analytics. The
     * reward handling is the same as in showRewardedUnlock: the picture opens on close only after
     * onRewarded.
     */
    public final void showAdUnlock(@NotNull final Activity activity, @NotNull final PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        final FailureState rewardState = new FailureState();
        final FragmentActivity parentActivity = (FragmentActivity) activity;
        final AdCallbacks.AdListener2 listener = new AdCallbacks.AdListener2() {
            @Override
            public final void onAdClosed() {
                setLoadingVisible(false);
                // Preloads the default unlock ads after each close for the next tap.
                AdManager.INSTANCE.preLoadAdDefault((Activity) parentActivity, "unlock",
                        PaintingTaskListFragment.unlockAdLocations);
                if (rewardState.value) {
                    openPainting(DailyTaskFragment.this, task);
                    Bundle params = BundleUtils.bundleOf("adType", "admob");
                    Analytics.logEvent(params, "RV_SpecialCard_Close_Rewarded");
                } else {
                    Bundle params = BundleUtils.bundleOf("adType", "admob");
                    Analytics.logEvent(params, "RV_SpecialCard_Close_No_Rewarded");
                }
            }

            @Override
            public final void onAdFailedToLoad(@Nullable String error) {
                Bundle params = BundleFactory2.of("result", "fail", "adType", "admob");
                Analytics.logEvent(params, "RV_SpecialCard_Request");
            }

            @Override
            public final void onAdLoaded(@Nullable Object unifiedNativeAd) {
                Bundle params = BundleFactory2.of("result", "success", "adType", "admob");
                Analytics.logEvent(params, "RV_SpecialCard_Request");
            }

            @Override
            public final void onRewarded(int amount, @Nullable String type) {
                rewardState.value = true;
                markShownEnterAd(task.getId(), false);
                FlagStore.setFlag(getUnlockAdPlacement(DailyTaskFragment.this, task));
                Bundle params = BundleUtils.bundleOf("adType", "admob");
                Analytics.logEvent(params, "RV_SpecialCard_Finish");
            }

            @Override
            public final void onAdShown() {
                Bundle params = BundleUtils.bundleOf("adType", "admob");
                Analytics.logEvent(params, "RV_SpecialCard_Show");
                Analytics.logAdShow("theme_pic");
            }
        };

        List<RecommendItem> adSources = PaintingTaskListFragment.unlockAdLocations;
        if (AdManager.isAnyAdReady(activity, adSources)) {
            AdManager.showAd(activity, "unlock", ModuleDetailActivity.unlockAdLocations, listener);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            // Not ready: starts a rewarded preload and a native ad load, then polls with the same
            // 7 s / 0.7 s timer and spinner as showRewardedUnlock.
            AdManager.preLoadAd(activity, "unlock", adSources, false);
            AdCallbacks.Holder.instance.loadNative(activity,
                    AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false);

            new CountDownTimer(7000L, 700L) {
                @Override
                public final void onFinish() {
                    if (!DailyTaskFragment.this.isResumed()) {
                        return;
                    }

                    setLoadingVisible(false);
                    Activity timerActivity = (Activity) parentActivity;
                    List<RecommendItem> adTypeList = PaintingTaskListFragment.unlockAdLocations;
                    if (AdManager.isAnyAdReady(timerActivity, adTypeList)) {
                        AdManager.showAd((Activity) parentActivity, "unlock", ModuleDetailActivity.unlockAdLocations,
                                listener);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastHelper.Companion.makeToast((Activity) parentActivity,
                                R.string.toast_message_unlock_fail, 0).show();
                        Bundle params = BundleUtils.bundleOf("type", "Ad is not ready");
                        Analytics.logEvent(params, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    if (DailyTaskFragment.this.isResumed()) {
                        Activity timerActivity = (Activity) parentActivity;
                        List<RecommendItem> list = PaintingTaskListFragment.unlockAdLocations;
                        if (AdManager.isAnyAdReady(timerActivity, list)) {
                            cancel();
                        }
                    }

                    Activity timerActivity = (Activity) parentActivity;
                    List<RecommendItem> list = PaintingTaskListFragment.unlockAdLocations;
                    // The first tick that finds any unlock location ready shows the ad, hides the
                    // spinner and cancels, so onFinish never runs.
                    if (AdManager.isAnyAdReady(timerActivity, list)) {
                        AdManager.showAd((Activity) parentActivity, "unlock", ModuleDetailActivity.unlockAdLocations,
                                listener);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                        setLoadingVisible(false);
                        cancel();
                    }
                }
            }.start();
            setLoadingVisible(true);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 104 is the request code used by
        // WatchAdUnlockListener.onUnlockRequested.
        if (resultCode == -1 && requestCode == 104) {
            PaintingTaskBrief task = this.pendingTask;
            if (task == null) {
                return;
            }
            // The field is cleared before opening, so a repeated result cannot open the same task
            // twice.
            this.pendingTask = null;
            openPainting(this, task);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Any Throwable, including the checked Exception for a missing activity, leaves through
        // rethrow without being wrapped.
        try {
            super.onCreate(savedInstanceState);
            Activity parentActivity = getActivity();
            if (parentActivity == null) {
                throw new Exception("Invalid activity");
            }

            // Scoped to this fragment, so the billing state is shared with other users of this
            // fragment's store only.
            ViewModelProvider provider = new ViewModelProvider(this);
            billingViewModel = provider.get(BillingViewModel.class);

            LiveData data = billingViewModel.subscribedState;

            // Stores the subscription flag, turns the adapter's discount display on or off, and
            // redraws every card. It needs taskAdapter, which exists by then because LiveData
            // delivers only once this fragment is STARTED, after onViewCreated.
            final class SubscribedHandler extends Lambda implements UnaryFunction {
                @Override
                public final Object invoke(Object value) {
                    Boolean subscribed = (Boolean) value;
                    Intrinsics.checkNotNullExpressionValue(subscribed, "isSubscribed");
                    isSubscribed = subscribed;
                    PaintingTaskListAdapter adapter = taskAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                        throw null;
                    }
                    adapter.discountEnabled = subscribed;
                    RecyclerView.Adapter listAdapter = taskAdapter;
                    if (listAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                        throw null;
                    }
                    listAdapter.notifyDataSetChanged();
                    return Unit.INSTANCE;
                }

                public SubscribedHandler() {
                    super(1);
                }
            }
            SubscribedHandler handler = new SubscribedHandler();
            data.observe(this, new ObserverCallback(handler));

            Application application = parentActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
            ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
            ViewModelProvider viewModel = new ViewModelProvider(this, factory);
            // Built through AndroidViewModelFactory with the application, for an application-aware
            // view model.
            dataViewModel = viewModel.get(EventTaskViewModel.class);

            LiveData unlockedData = dataViewModel.getTaskData();

            // Replaces unlockedTasks with each emitted list and hands the same list to the
            // adapter, so cards and tap handling see the same unlock records.
            final class TaskListHandler extends Lambda implements UnaryFunction {
                @Override
                public final Object invoke(Object value) {
                    List list = (List) value;
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    unlockedTasks = list;
                    PaintingTaskListAdapter adapter = taskAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                        throw null;
                    }
                    adapter.setUnlockTasks(unlockedTasks);
                    return Unit.INSTANCE;
                }

                public TaskListHandler() {
                    super(1);
                }
            }
            TaskListHandler unlockedHandler = new TaskListHandler();
            unlockedData.observe(this, new ObserverCallback(unlockedHandler));

            Application application2 = parentActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application2, "parentActivity.application");
            // Diamond and ad-ticket view models come from their own factories, each given the
            // application.
            ViewModelProvider.Factory factory2 = new DiamondViewModelFactory(application2);
            ViewModelProvider viewModel2 = new ViewModelProvider(this, factory2);
            diamondViewModel = viewModel2.get(DiamondViewModel.class);

            Application application3 = parentActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application3, "parentActivity.application");
            factory = new AdTicketViewModelFactory(application3);
            viewModel = new ViewModelProvider(this, factory);
            adTicketViewModel = viewModel.get(AdTicketViewModel.class);

            // The data variable is reused here for LiveDataViewModel's processing-id set.
            ViewModelProvider provider2 = new ViewModelProvider(this);
            LiveDataViewModel liveDataVM = provider2.get(LiveDataViewModel.class);
            data = liveDataVM.liveData;

            final class ProcessingIdsHandler extends Lambda implements UnaryFunction {
                @Override
                public final Object invoke(Object value) {
                    Set set = (Set) value;
                    // Clearing and refilling keeps the same final set instance that openPainting
                    // and showTaskDetail read.
                    processingTaskIds.clear();
                    Set ids = processingTaskIds;
                    Intrinsics.checkNotNullExpressionValue(set, "set");
                    ids.addAll(set);
                    return Unit.INSTANCE;
                }

                public ProcessingIdsHandler() {
                    super(1);
                }
            }
            ProcessingIdsHandler set = new ProcessingIdsHandler();
            data.observe(this, new ObserverCallback(set));

        } catch (Throwable t) {
            // rethrow re-raises the original Throwable unchanged; the throw keyword only satisfies
            // the compiler.
            throw rethrow(t);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        int layoutRes = R.layout.fragment_paint_color_daily;
        return inflater.inflate(layoutRes, container, false);
    }

    /**
     * Ordering matters: the list and adapter are created, decorated, given a layout manager and
     * filled with placeholder cards before the paged-task observer is attached, so the first real
     * page replaces the placeholders.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        if (FeatureFlags.isColorizeDaily()) {
            Analytics.logEvent("ColorizeDaily_onCreate");
        } else {
            Analytics.logEvent("Daily_Page_onCreate");
        }

        final FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }

        // The calendar guide appears only while prefAlreadyShowCalendarGuideDialog is false;
        // confirming it opens the calendar.
        if (FeatureFlags.isCalendarGuideEnabled()) {
            final SharedPreferences preferences = parentActivity.getApplicationContext().getSharedPreferences(
                    "misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            final boolean alreadyShowCalendarGuideDialog = preferences.getBoolean(
                    "prefAlreadyShowCalendarGuideDialog", false);
            if (!alreadyShowCalendarGuideDialog) {
                DailyGuideDialog guideCalendarDialog = new DailyGuideDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("marginStart", 0);
                guideCalendarDialog.setArguments(bundle);
                guideCalendarDialog.listener = new DailyGuideListener() {
                    @Override
                    public final void onConfirm() {
                        showCalendar(parentActivity, "");
                    }

                    @Override
                    public final void onClose() {
                    }

                    @Override
                    public final void onDismiss() {
                    }
                };

                final FragmentManager supportFrag = parentActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFrag, "parentActivity.supportFragmentManager");
                guideCalendarDialog.show(supportFrag, "calendar_guide");
            }
        }

        // Under the new calendar style, a non-cancelable prompt is shown once while
        // prefAlreadyShowDailyGuide is false. Confirming opens the calendar and then the guide
        // dialog.
        if (FeatureFlags.isNewCalendarStyle()) {
            final SharedPreferences preferences = parentActivity.getApplicationContext().
                    getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            final boolean guideShowBehaviour = preferences.getBoolean("prefAlreadyShowDailyGuide",
                    false);
            if (!guideShowBehaviour) {
                GuideActionListener guideListener = new GuideActionListener() {
                    @Override
                    public final void onConfirm() {
                        showCalendar(parentActivity, "");
                        BaseDialogFragment guideDialog = DailyGuideDialog.Companion.newInstance(0);
                        final FragmentManager supportFrag =
                                parentActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFrag, "parentActivity.supportFragmentManager");
                        guideDialog.show(supportFrag, "calendar_guide");
                    }
                };
                DailyGuidePromptDialog dailyGuide = new DailyGuidePromptDialog(guideListener);
                dailyGuide.setCancelable(false);

                final FragmentManager supportFrag =
                        parentActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFrag, "parentActivity.supportFragmentManager");
                dailyGuide.show(supportFrag, "daily_guide");
            }
        }

        View taskListView = view.findViewById(R.id.task_list);
        Intrinsics.checkNotNullExpressionValue(taskListView, "view.findViewById(R.id.task_list)");
        this.taskList = (RecyclerView) taskListView;
        taskAdapter = new DailyDetailAdapter(parentActivity);

        // The header list is cleared before loading so the header cards are replaced rather than
        // added again.
        if (FeatureFlags.isDailyHeaderEnabled()) {
            DailyDetailAdapter adapter = taskAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                throw null;
            }
            getTaskViewModel();
            List tasks = BannerViewModel2.loadHeaderTasks(parentActivity);
            adapter.headerTasks.clear();
            adapter.headerTasks.addAll(tasks);
        }

        PaintingTaskListAdapter listAdapter = taskAdapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        listAdapter.setEventListener(taskAdapterListener);
        RecyclerView recyclerView = this.taskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        int margin = getResources().getDimensionPixelSize(
                R.dimen.task_brief_item_horizontal_half_margin);
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, 0, margin));
        RecyclerView adapterTarget = this.taskList;
        if (adapterTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        DailyDetailAdapter detailAdapter = taskAdapter;
        if (detailAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        adapterTarget.setAdapter(detailAdapter);
        RecyclerView layoutTarget = this.taskList;
        if (layoutTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        layoutTarget.getLayoutManager();
        RecyclerView scrollTarget = this.taskList;
        if (scrollTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        // DailyScrollListener gets the fragment so it can react to list scrolling.
        scrollTarget.addOnScrollListener(new DailyScrollListener(this));
        getTaskViewModel();
        ArrayList<PaintingTaskBrief> taskList = new ArrayList<>();
        Date currentDate = new Date();
        Locale defaultLocale = Locale.getDefault();
        // Today's date as yyyy-MM-dd in the default locale, stamped on every placeholder card.
        String date = new SimpleDateFormat("yyyy-MM-dd", defaultLocale).format(currentDate);
        // Without the header, one extra invalid_id card comes first. With the header off the list
        // holds 1 + 1 + 10 = 12 cards; with it on, 11.
        if (!FeatureFlags.isDailyHeaderEnabled()) {
            Intrinsics.checkNotNullExpressionValue(date, "formattedDate");
            taskList.add(new PaintingTaskBrief("invalid_id", null, null, null, null, null, null, null, null, null, 0,
                    date, 0, 0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0, null,
                    0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, -2050, 1048575, null));
        }

        Intrinsics.checkNotNullExpressionValue(date, "formattedDate");
        taskList.add(new PaintingTaskBrief("", null, null, null, null, null, null, null, null, null, 0, date, 0, 0,
                0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0, null, 0, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                -2050, 1048575, null));
        // Placeholder items shown until the real daily tasks arrive
        for (int i = 0; i < 10; i++) {
            taskList.add(new PaintingTaskBrief("invalid_id", null, null, null, null, null, null, null, null, null, 0,
                    date, 0, 0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0, null,
                    0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, -2050, 1048575, null));
        }

        boolean isPad = DeviceUtils.isTablet(getContext());
        // Tablets get 4 columns and phones 2; DailySpanSizeLookup sets how many columns each
        // position spans.
        int spanCount = isPad ? 4 : 2;
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(parentActivity, spanCount);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new DailySpanSizeLookup(this));
        RecyclerView recyclerView2 = this.taskList;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView2.setLayoutManager(gridLayoutManager);

        PaintingTaskListAdapter adapter = taskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        adapter.submitTasks(taskList);

        // Observed with the view's lifecycle owner, unlike the onCreate observers, so it stops
        // when the view is destroyed and a recreated view does not get a second observer.
        LiveData taskData = (MutableLiveData) getTaskViewModel().pagedTasks.getValue();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        DailyTaskListObserver dataHandler = new DailyTaskListObserver(this, parentActivity);
        taskData.observe(lifecycleOwner, new ObserverCallback(dataHandler));

        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        swipeRefresh = refreshLayout;
        if (null != refreshLayout) {
            // Pull-to-refresh is handled by RefreshListenerDispatcher with this fragment; a layout
            // without refresh_layout gets no listener.
            refreshLayout.setOnRefreshListener(new RefreshListenerDispatcher(this, 13));
        }

        View view2 = view.findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.loading_ad)");
        // From here on setLoadingVisible works; the unlock timers depend on this view.
        loadingAdView = (LoadingView) view2;

        PrefsUtil.putBoolean(parentActivity, "prefAlreadyShowDailyPage", true);

        if (FeatureFlags.isDailyHeaderEnabled()) {
            // Looked up by name; a view missing from this layout comes back null and is skipped
            // below.
            previewImage = (AppCompatImageView) ResourceViews.findViewByName(parentActivity, getResources(),
                    "iv_preview", "id", view);
            lockIcon = (AppCompatImageView) ResourceViews.findViewByName(parentActivity, getResources(),
                    "iv_lock", "id", view);
            animationView = (AppCompatImageView) ResourceViews.findViewByName(parentActivity, getResources(),
                    "animation_view", "id", view);
            progressText = (AppCompatTextView) ResourceViews.findViewByName(parentActivity, getResources(),
                    "tv_progress", "id", view);

            View preview = previewImage;
            if (null != preview) {
                // Tapping either the preview or the lock icon goes to the same LockClickListener
                // action.
                preview.setOnClickListener(new LockClickListener(this, 1));
            }
            View lock = lockIcon;
            if (null != lock) {
                lock.setOnClickListener(new LockClickListener(this, 1));
            }
        }

        if (FeatureFlags.isNewCalendarStyle()) {
            appBarLayout = (AppBarLayout) ResourceViews.findViewByName(parentActivity, parentActivity.getResources(),
                    "view_app_bar", "id", view);

            // The calendar icon exists only under the new calendar style; ViewClickDispatcher gets
            // the fragment and activity for its click.
            View dailyIcon = (AppCompatImageView) ResourceViews.findViewByName(parentActivity,
                    parentActivity.getResources(), "iv_calendar", "id", view);
            if (null != dailyIcon) {
                dailyIcon.setOnClickListener(new ViewClickDispatcher(8,
                        this, parentActivity));
            }
        }

        // This runs after the guide check at the top of this method, so the skip takes effect only
        // from the next time the page is created.
        if (FeatureFlags.isCalendarGuideSkipped()) {
            PrefsUtil.putBoolean(parentActivity, "prefAlreadyShowCalendarGuideDialog", true);
        }
    }

    // Starts the activity after passing the intent through the ad-safety click check.
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped quietly rather than passed to startActivity.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivity(intent);
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Saves the unlock records off the main thread. */
    private static final ExecutorService unlockRecordExecutor = Executors.newSingleThreadExecutor();

    /**
     * Confirming the diamond price of a daily picture: the diamonds are spent, the picture is
     * recorded as unlocked and it opens. Too few diamonds only shows a toast.
     */
    static final class DiamondUnlockListener implements DiamondConfirmDialog.Listener {
        final DailyTaskFragment fragment;
        final int diamond;
        final PaintingTaskBrief task;
        final FragmentActivity activity;

        DiamondUnlockListener(DailyTaskFragment fragment, int diamond, PaintingTaskBrief task, FragmentActivity activity) {
            this.fragment = fragment;
            this.diamond = diamond;
            this.task = task;
            this.activity = activity;
        }

        @Override
        public void onConfirm() {
            // consumeDiamonds reports through the listener. On success the unlock record is
            // inserted on the single-thread executor and the picture opens at once, without
            // waiting for the insert.
            fragment.diamondViewModel.consumeDiamonds(diamond, new DiamondViewModel.OnConsumeDiamondFinishedListener() {
                @Override
                public void onSuccess() {
                    String taskId = task.getId();
                    // With a single thread, inserts run one at a time in the order they were
                    // submitted, off the calling thread.
                    unlockRecordExecutor.execute(() -> AppDatabase.getInstance().unlockTaskInfoDao().insert(new UnlockTaskInfo(taskId)));
                    openPainting(fragment, task);
                }

                @Override
                public void onFailure() {
                    // The failure case only shows a toast; no record is written and the picture
                    // stays closed.
                    ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
                }
            });
        }
    }

    /** The continue ad before a started daily picture: once the ad is over the picture opens. */
    static final class ContinueAdListener extends AdCallbacks.AdListener2 {
        final DailyTaskFragment fragment;
        final PaintingTaskBrief task;

        ContinueAdListener(DailyTaskFragment fragment, PaintingTaskBrief task) {
            this.fragment = fragment;
            this.task = task;
        }

        @Override
        public void onComplete() {
            // The picture opens once the ad reports completion; this is the only callback the
            // listener overrides.
            openPainting(fragment, task);
        }
    }

    /**
     * The watch-ad dialog of a locked daily picture: it plays the unlock ad, spends an ad ticket or
     * diamonds, or sends the user to the unlock-all offer (request code 104, see
     * onActivityResult).
     */
    static final class WatchAdUnlockListener implements RewardLoadingDialog.RewardCallback {
        final FragmentActivity activity;
        final DailyTaskFragment fragment;
        final PaintingTaskBrief task;
        final FragmentManager fragmentManager;

        WatchAdUnlockListener(FragmentActivity activity, DailyTaskFragment fragment, PaintingTaskBrief task,
                              FragmentManager fragmentManager) {
            this.activity = activity;
            this.fragment = fragment;
            this.task = task;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public void onRetry() {
            // Shows the store dialog only when isIabDiamond is true; otherwise the retry does
            // nothing.
            if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(activity)) {
                PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
            }
        }

        @Override
        public boolean isAdReady(boolean forceAllowAdditionalMaxRewardVideo) {
            // With forceAllowAdditionalMaxRewardVideo set, an ad counts as ready only when
            // isMaxMediation is true and one of unlockAdLocations is ready. Otherwise the
            // fragment's normal check decides.
            if (forceAllowAdditionalMaxRewardVideo) {
                return AdManager.isMaxMediation("unlock")
                        && AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations);
            }
            return DailyTaskFragment.isAdReady(fragment);
        }

        @Override
        public void onAdAvailabilityChanged(boolean isAvailable) {
            // Preloads when no ad is available, and always when isMaxMediation is true.
            if (!isAvailable || AdManager.isMaxMediation("unlock")) {
                AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        }

        @Override
        public void onUnlockRequested() {
            // The task is stored first so onActivityResult can open it when the offer returns
            // RESULT_OK for 104.
            fragment.pendingTask = task;
            Intent intent = ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(activity, false, null, null, "unlock_all", 56);
            fragment.startActivityForResult(intent, 104);
        }

        /** With remove-ads bought the picture opens without an ad; otherwise the unlock ad plays. */
        @Override
        public void onPurchaseChecked(boolean isRemoveAdsBought) {
            if (isRemoveAdsBought) {
                openPainting(fragment, task);
            } else if (AdManager.isMaxMediation("unlock")) {
                fragment.showRewardedUnlock(activity, task);
            } else {
                fragment.showAdUnlock(activity, task);
            }
        }

        /** Pays for the unlock with an ad ticket when tickets are on, else with diamonds. */
        @Override
        public boolean isRewardGranted() {
            boolean granted;
            if (AbTestFlags.enableAdTicket) {
                granted = fragment.adTicketViewModel.checkAvailable();
            } else {
                DiamondViewModel diamondViewModel = fragment.diamondViewModel;
                granted = diamondViewModel != null && diamondViewModel.canSpend(DiamondCost.TASK_UNLOCK);
            }
            // A granted reward does the same bookkeeping as onRewarded in the ad listeners: the
            // enter ad is recorded and the placement flag is set.
            if (granted) {
                fragment.markShownEnterAd(task.getId(), false);
                FlagStore.setFlag(getUnlockAdPlacement(fragment, task));
            }
            return granted;
        }

        @Override
        public void onAnimationFinished() {
            // Opens the picture once the dialog's animation finishes; a remove-ads purchase also
            // opens it, in onRemoveAdPurchased below.
            openPainting(fragment, task);
        }

        @Override
        public void onRemoveAdPurchased() {
            openPainting(fragment, task);
        }
    }
}
