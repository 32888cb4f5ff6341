/*
 * Shows one theme's detail screen for the theme id in the launching intent: a header with title,
 * description, duration, banner and up to two rewards, above a grid of painting tasks supplied by
 * a view model. onCreate binds the views, builds the adapter and registers the observers. Task
 * taps reach taskClickListener, which opens the task, shows its detail dialog, asks for diamonds
 * or routes through an ad, and then logs analytics. The ad paths share countDownTimer and the
 * loading-ad overlay, wait up to adTimeoutMillis for an ad, and open the task only after a reward.
 */
package com.norsalix.art.activity;

import kotlin.Unit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.AppFlavor;
import com.ixvonix.lib.BackClickListener;
import com.ixvonix.lib.BillingReadyObserver;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleBuilder;
import com.ixvonix.lib.CardIconTarget;
import com.ixvonix.lib.CollectViewRunnable;
import com.ixvonix.lib.ContextUtil;
import com.ixvonix.lib.DataSyncManager;
import com.ixvonix.lib.DebugFlags;
import com.ixvonix.lib.DensityUtil;
import com.ixvonix.lib.DiamondConfirmListener;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.FailureState;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.LibUtils;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.LiveDataObserver;
import com.ixvonix.lib.LiveDataViewModel;
import com.ixvonix.lib.NotificationObserver;
import com.ixvonix.lib.EventTaskViewModel;
import com.ixvonix.lib.ObserverAdapter;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.BundleFactory2;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.PromotionObserver;
import com.ixvonix.lib.PromotionViewModel;
import com.ixvonix.lib.PromotionViewModelFactory;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.ThemeDetailViewModel;
import com.ixvonix.lib.ThemeDetailViewModelFactory;
import com.ixvonix.lib.ThemeRewardViewModel;
import com.ixvonix.lib.ThemeRewardViewModelFactory;
import com.ixvonix.lib.ThemeTasksObserver;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnlockAdCountDownTimer;
import com.ixvonix.lib.UnlockCallback;
import com.ixvonix.lib.UnlockRecordStore;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PaintingTaskLoveDialog;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import kotlin.collections.ArraysKt;
import java.util.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeDetailActivity extends BaseActivity {
    /**
     * Ad locations for the unlock slot, read once when the class loads. They are passed to
     * AdManager.showAd by the unlock paths that do not use the placement manager.
     */
    @NotNull
    public static final List<RecommendItem> adLocationKeys = AdLocationProvider.getAdsForLocation("ad_location_unlock");
    // App flavors that use the dark header style
    public static final boolean isDarkTheme = AppFlavor.isAmberFlavor() || AppFlavor.isAzureFlavor()
            || AppFlavor.isCoralFlavor() || AppFlavor.isCrimsonFlavor() || AppFlavor.isEbonyFlavor()
            || AppFlavor.isEmeraldFlavor() || AppFlavor.isIndigoFlavor() || AppFlavor.isIvoryFlavor()
            || AppFlavor.isJadeFlavor() || AppFlavor.isLilacFlavor() || AppFlavor.isMauveFlavor()
            || AppFlavor.isOchreFlavor() || AppFlavor.isOnyxFlavor() || AppFlavor.isPearlFlavor()
            || AppFlavor.isRubyFlavor() || AppFlavor.isSableFlavor() || AppFlavor.isSlateFlavor()
            || AppFlavor.isTopazFlavor() || AppFlavor.isVioletFlavor();
    /**
     * View shown by showEmptyState and hidden by showLoading and hideLoading.
     */
    public View emptyView;
    /**
     * Overlay toggled by setLoadingAdVisible while an unlock ad is being awaited.
     */
    public LoadingView loadingAdView;
    /**
     * Set in onCreate; the collect-sync callbacks read it to submit lists.
     */
    public PaintingTaskListAdapter paintingTaskAdapter;
    /**
     * Lottie view that onScaleChanged resizes, moves and plays at each touch point.
     */
    public ItemClickCollectView collectAnimation;
    public ViewGroup longClickContainer;
    /**
     * Id of the task last launched by openPaintingTask. The load callback clears it when an
     * initial list's first task has this id.
     */
    @Nullable
    public String mdestTaskId;
    public ThemeDetailViewModel model;
    public PromotionViewModel promotionViewModel;
    @Nullable
    public DiamondViewModel diamondViewModel;
    public AdTicketViewModel adTicketViewModel;
    public BillingViewModel mBillingViewModel;
    /**
     * When true, every onResume calls reloadTasks.
     */
    public boolean pendingReload;
    /**
     * True between onResume and onPause. The ad countdowns return from onFinish without showing
     * anything while it is false.
     */
    public boolean isResumed;
    /**
     * Latest ad-wait countdown, kept so onDestroy can cancel it. Each new wait overwrites the
     * reference.
     */
    @Nullable
    public CountDownTimer countDownTimer;
    /**
     * Task held for onActivityResult, which opens it on request code 104 with a successful result
     * and then clears it.
     */
    @Nullable
    public PaintingTaskBrief pendingUnlockTask;
    /**
     * Halves the diamond price in both tap handlers using integer division, so a price of 9 costs
     * 4.
     */
    public boolean isHalfPrice;
    @Nullable
    public PaintingTaskBrief lastTask;
    /**
     * Passed to bindRewards as its enable flag each time the theme is bound.
     */
    public boolean isRewardEnabled;
    public boolean dataLoaded;
    /**
     * While true, showLoading leaves the progress bar hidden. showEmptyState and hideLoading reset
     * it to false.
     */
    public boolean isLoadingData;
    public SwipeRefreshLayout swipeLayout;
    @Nullable
    public ViewGroup clContainer;
    @Nullable
    public View notHighlightArea;
    @Nullable
    public View notHighlightAreaBody;
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvDescription;
    public AppCompatTextView tvDuration;
    public AppCompatImageView ivDuration;
    public RecyclerView rvTaskList;
    public AppCompatImageView ivBanner;
    public AppCompatImageView ivGift;
    public AppCompatTextView tvReward;
    public ConstraintLayout clReward1;
    public AppCompatImageView ivReward1;
    public AppCompatTextView tvReward1;
    public ConstraintLayout clReward2;
    public AppCompatImageView ivReward2;
    public AppCompatTextView tvReward2;
    public ProgressBar loadingView;
    /**
     * Ids of tasks that must not be opened. openPaintingTask and showDetail only log a message for
     * these ids.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet<>();
    /**
     * Tasks already paid for. A diamond-priced task whose id appears here opens without any
     * charge.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfos = new ArrayList<>();
    @NotNull
    public ArrayList extraTasks = new ArrayList<>();
    /**
     * Total time an unlock countdown waits for an ad. Ticks come every tenth of it: 7000 / 10 =
     * 700 ms, so about ten readiness checks.
     */
    public final long adTimeoutMillis;
    /**
     * Starts empty and is replaced on every theme emission by the list computed in the theme
     * binder.
     */
    @NotNull
    public List<ThemeReward> rewardList;
    /**
     * Gates the preview path in openPaintingTask and onItemAction, together with the preview
     * flavor check.
     */
    public final boolean isPreviewEnabled;
    @NotNull
    public final ThemeDetailActivity$UnlockHelper unlockHelper;
    /**
     * Single handler for every adapter task event. It is also handed to each preview dialog, so
     * taps inside the dialog follow the same rules.
     */
    @NotNull
    public final PaintingTaskListAdapter.TaskEventListener taskClickListener;

    /**
     * The listener is created here, before onCreate, so it already exists when the adapter is
     * given it.
     */
    public ThemeDetailActivity() {
        adTimeoutMillis = 7000L;
        rewardList = Collections.emptyList();
        isPreviewEnabled = true;
        unlockHelper = new ThemeDetailActivity$UnlockHelper();
        taskClickListener = new PaintingTaskListAdapter.TaskEventListener() {
            // Hands highlight drawing to the love dialog helper, passing the task list, the area
            // outside the highlight and the long-press container. The list and the container must
            // be set; the nullable outside area is passed as is. The body overlay is visible only
            // while selected (0 is VISIBLE, 8 is GONE).
            @Override
            public final void onSelectionChanged(boolean z, @Nullable View view, @Nullable View view1) {
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                RecyclerView recyclerView = activity.rvTaskList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                    throw null;
                }
                View highlightArea = activity.notHighlightArea;
                ViewGroup group = activity.longClickContainer;
                if (group == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longClickContainer");
                    throw null;
                }
                PaintingTaskLoveDialog.Companion.updateHighlight(z, view, view1, recyclerView, highlightArea, group);
                View highlightAreaBody = ThemeDetailActivity.this.notHighlightAreaBody;
                if (highlightAreaBody != null) {
                    highlightAreaBody.setVisibility(z ? 0 : 8);
                }
            }

            // Places a square collect animation, 52 dp per side, centred on the touch point and
            // shifted 13 dp right and down, then plays it from frame zero. Example at density 2:
            // size is 104 px and half is 52, so a touch at (300, 400) puts the view at (300 - 52 +
            // 26, 400 - 52 + 26) = (274, 374).
            @Override
            public final void onScaleChanged(float f1, float f2) {
                int size = (int) DensityUtil.dpToPx(52.0F);
                View view = ThemeDetailActivity.this.collectAnimation;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                ViewParent parent = view.getParent();
                // Params are built for the parent's type, so ConstraintLayout and
                // CoordinatorLayout parents get their own params subclasses; any other parent gets
                // plain ViewGroup params.
                view.setLayoutParams(parent instanceof ConstraintLayout ? new ConstraintLayout.LayoutParams(size, size)
                        : parent instanceof CoordinatorLayout ? new CoordinatorLayout.LayoutParams(size, size)
                        : new ViewGroup.LayoutParams(size, size));
                View view1 = ThemeDetailActivity.this.collectAnimation;
                if (view1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                float f3 = size / 2;
                view1.setX(f1 - f3 + (int) DensityUtil.dpToPx(13.0F));
                View view2 = ThemeDetailActivity.this.collectAnimation;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                view2.setY(f2 - f3 + (int) DensityUtil.dpToPx(13.0F));
                ItemClickCollectView view3 = ThemeDetailActivity.this.collectAnimation;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                view3.setVisibility(View.VISIBLE);
                LottieAnimationView view4 = ThemeDetailActivity.this.collectAnimation;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                view4.setProgress(0f);
                LottieAnimationView view5 = ThemeDetailActivity.this.collectAnimation;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                view5.playAnimation();
                // A Handler created without a looper binds to the current thread's looper. The
                // runnable fires 500 ms after the animation starts.
                Handler handler = new Handler();
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                handler.postDelayed(new CollectViewRunnable(activity, 11), 500L);
            }

            // Opens the preview dialog with the positions to highlight, the task, the bitmap and
            // this same listener. An empty tag is used, so several such dialogs are not told apart
            // by tag.
            @Override
            public final void onPreviewReady(@NotNull int[] positions, @NotNull PaintingTaskBrief brief, int i1, boolean z,
                    @NotNull Bitmap bitmap, boolean z1) {
                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                PaintingTaskLoveDialog dialog = PaintingTaskLoveDialog.Companion.newInstance(z1);
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                dialog.highlightPositions = positions;
                dialog.bindTask(brief, i1, z);
                PaintingTaskListAdapter.TaskEventListener listener = activity.taskClickListener;
                Intrinsics.checkNotNullParameter(listener, "taskClickListener");
                dialog.listener = listener;
                dialog.setBitmap(bitmap);
                // When the dialog is destroyed, the selection is turned off, which removes the
                // highlight and hides the body overlay however the dialog closed.
                dialog.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public final void onDestroy() {
                        onSelectionChanged(false, null, null);
                    }
                });
                dialog.show(supportFragmentManager, "");
            }

            // Only a true flag touches the task in the view model; false does nothing.
            @Override
            public final void onItemSelected(@NotNull PaintingTaskBrief task, boolean z) {
                Intrinsics.checkNotNullParameter(task, "task");
                if (z) {
                    ThemeDetailViewModel viewModel = ThemeDetailActivity.this.model;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    ThemeDetailViewModel.touchTask(viewModel, task.getId());
                }
            }

            // Decides how a tapped task opens, in this order: a finished task shows its detail
            // dialog; a Halloween task opens free once that purchase exists; a priced task opens
            // if already unlocked, otherwise it asks for diamonds or reports too few; a free task
            // with ads enabled passes through subscription, continue-ad or unlock-ad gates;
            // anything else opens directly. Every outcome leaves the labelled block and reaches
            // the analytics at the end.
            @Override
            public final void onItemCollected(int i1, @NotNull PaintingTaskBrief task) {
                Intrinsics.checkNotNullParameter(task, "task");
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                List<RecommendItem> locations = ThemeDetailActivity.adLocationKeys;
                activity.getClass();
                handled: {
                    if (task.getExecuteStatus() == ExecuteStatus.Done) {
                        showDetail(task.getId());
                    } else {
                        // A Halloween task without the purchase falls through to the ordinary
                        // price checks below.
                        if (task.isCertainTask("Halloween")) {
                            BillingViewModel billingViewModel = ThemeDetailActivity.this.mBillingViewModel;
                            if (billingViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                                throw null;
                            }
                            if (billingViewModel.isHalloweenPurchased()) {
                                ThemeDetailActivity.this.openPaintingTask(task, true);
                                break handled;
                            }
                        }
                        int diamondPrice = task.getDiamondPrice();
                        int i2 = 0;
                        // A price above zero means diamonds. Zero or a negative price takes the
                        // free-task branch.
                        if (diamondPrice > 0) {
                            List<UnlockTaskInfo> list = ThemeDetailActivity.this.unlockTaskInfos;
                            // 1 when the task is already in the unlocked list
                            int i3;
                            found: {
                                notFound: {
                                    // A List is always a Collection, so only emptiness matters
                                    // here. An empty list leaves i3 at 0; otherwise the loop stops
                                    // at the first entry whose taskId equals the task id.
                                    if (!(list instanceof Collection) || !list.isEmpty()) {
                                        Iterator<UnlockTaskInfo> iterator = list.iterator();
                                        do {
                                            if (!iterator.hasNext()) {
                                                break notFound;
                                            }
                                        } while (!Intrinsics.areEqual(iterator.next().taskId, task.getId()));
                                        i3 = 1;
                                        break found;
                                    }
                                }
                                i3 = 0;
                            }
                            if (i3 != 0) {
                                ThemeDetailActivity.this.openPaintingTask(task, true);
                            } else {
                                int i4;
                                // For example, with isHalfPrice a price of 15 becomes 7, and the
                                // confirm dialog receives 7.
                                if (ThemeDetailActivity.this.isHalfPrice) {
                                    i4 = task.getDiamondPrice() / 2;
                                } else {
                                    i4 = task.getDiamondPrice();
                                }
                                DiamondViewModel diamonds = ThemeDetailActivity.this.diamondViewModel;
                                // A missing diamond view model counts as too few diamonds.
                                if ((diamonds != null && diamonds.hasEnoughDiamonds(i4) ? 1 : i2) != 0) {
                                    ThemeDetailActivity.showDiamondConfirm(ThemeDetailActivity.this, i4, task);
                                } else {
                                    // The store dialog is offered only when isIabDiamond allows
                                    // it, but the insufficient-diamond toast (length 1,
                                    // LENGTH_LONG) always shows.
                                    if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(ThemeDetailActivity.this)) {
                                        FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                                        PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase")
                                                .show(supportFragmentManager, "promotion_store_dialog");
                                    }
                                    ToastHelper.Companion.makeText(ThemeDetailActivity.this,
                                            com.paint.by.numbers.coloring.pages.blend.coloring.R.string.diamond_insufficient,
                                            1).show();
                                }
                            }
                        } else {
                            DebugFlags.Companion.getClass();
                            // When entry-ad recording is off, isEnterAdShown with false always
                            // returns false, so every free task enters this ad branch while ads
                            // are enabled.
                            if (FeatureFlags.adsEnabled && !ThemeDetailActivity.this.isEnterAdShown(task.getId(), false)) {
                                // Subscript 6 sends non-subscribers to the weekly promotion screen
                                // and ends there. Subscribers continue to the checks below.
                                if (task.getSubScript() == 6) {
                                    ThemeDetailActivity.this.getClass();
                                    if (!!FeatureFlags.adsEnabled && !AppConfig.isSubscribed) {
                                        Intent intent = ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(ThemeDetailActivity.this,
                                                false, "4.99usd_week", null, "vip", 48);
                                        startActivitySafely(ThemeDetailActivity.this, intent);
                                        break handled;
                                    }
                                }
                                FirebaseRemoteConfigManager config = FirebaseRemoteConfigManager.getInstance();
                                // The inner call with true reads the stored set even when
                                // recording is off. When recording is on, the outer check has
                                // already found the id absent, so this branch can only match while
                                // recording is off. A continue placement that is not ready opens
                                // the task at once.
                                if (FirebaseRemoteConfigManager.getInstance().isContinueAdEnabled()
                                        && ThemeDetailActivity.this.isEnterAdShown(task.getId(), true)) {
                                    AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
                                    if (AdPlacementManager.isPlaceReady("continue")) {
                                        placementManager.showPlace(new ContinueAdCallback(ThemeDetailActivity.this, task),
                                                "continue", false);
                                    } else {
                                        ThemeDetailActivity.this.openPaintingTask(task, true);
                                    }
                                } else {
                                    FlagStore flagStore = FlagStore.INSTANCE;
                                    String placement = ThemeDetailActivity.this.getUnlockAdPlacement(task);
                                    ThemeDetailActivity activity1 = ThemeDetailActivity.this;
                                    flagStore.getClass();
                                    // When FlagStore returns false for this task's placement key,
                                    // no ad is needed and the task opens.
                                    if (!FlagStore.getBoolean(activity1, placement, true)) {
                                        ThemeDetailActivity.this.openPaintingTask(task, true);
                                    } else {
                                        String tag = RewardLoadingDialog.class.getSimpleName();
                                        // The ad is shown directly only when the unlock-image
                                        // dialog is off, an unlock ad is ready and no ad ticket is
                                        // held. The attempt is recorded first, then mediation
                                        // picks between the two reward-ad methods.
                                        if (!RewardLoadingDialog.DialogHelper.INSTANCE.isUnlockImageDialogEnabled(ThemeDetailActivity.this)
                                                && ThemeDetailActivity.this.isUnlockAdReady()) {
                                            AdTicketViewModel ticketViewModel = ThemeDetailActivity.this.adTicketViewModel;
                                            if (ticketViewModel == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                                throw null;
                                            }
                                            if (!ticketViewModel.hasTicket()) {
                                                ThemeDetailActivity.this.recordUnlockAttempt(task.getId());
                                                AdManager.INSTANCE.getClass();
                                                if (AdManager.isMaxMediation("unlock")) {
                                                    ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                                                    activity2.showRewardVideoUnlock(activity2, task);
                                                    break handled;
                                                }
                                                ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                                                activity2.showRewardedAdUnlock(activity2, task);
                                                break handled;
                                            }
                                        }
                                        // All remaining cases record the attempt and show the
                                        // reward loading dialog. Its listener, given this task and
                                        // fragment manager, carries the unlock on from there.
                                        ThemeDetailActivity.this.recordUnlockAttempt(task.getId());
                                        FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager,
                                                "this@ThemeDetailActivity.supportFragmentManager");
                                        RewardLoadingDialog dialog = RewardLoadingDialog.DialogHelper.INSTANCE.newInstance("unlock_pics");
                                        dialog.listener = new TaskUnlockDialogListener(ThemeDetailActivity.this, task,
                                                supportFragmentManager);
                                        dialog.show(supportFragmentManager, "watch_ad_to_unlock");
                                    }
                                }
                            } else {
                                ThemeDetailActivity.this.openPaintingTask(task, true);
                            }
                        }
                    }
                }
                // Runs after every outcome of the block, including those that only showed a
                // dialog, a toast or the promotion screen.
                String s = ThemeDetailActivity.this.getThemeId();
                Context context = Analytics.context;
                Bundle bundle = BundleBuilder.of("themeKey", s);
                bundle.putString("cardName", task.getId());
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "Theme_Image_onClick");
                Bundle bundle1 = new Bundle();
                bundle1.putString("from", "module");
                Analytics.logEvent(bundle1, "Image_onClick");
                Analytics.logImageClick(task.getId());
            }

            // Same shape as onItemCollected, with four differences: no Halloween or subscript
            // checks, a Processing task opens without a diamond charge, free tasks go through
            // unlockWithAd, and the analytics event is the Explorer one.
            @Override
            public final void onItemAction(int i1, @NotNull PaintingTaskBrief task) {
                Intrinsics.checkNotNullParameter(task, "task");
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                List<RecommendItem> locations = ThemeDetailActivity.adLocationKeys;
                activity.getClass();
                if (task.getExecuteStatus() == ExecuteStatus.Done) {
                    showDetail(task.getId());
                } else {
                    int diamondPrice = task.getDiamondPrice();
                    int i2 = 0;
                    if (diamondPrice > 0) {
                        List<UnlockTaskInfo> list = ThemeDetailActivity.this.unlockTaskInfos;
                        // 1 when the task is already in the unlocked list
                        int i3;
                        found: {
                            notFound: {
                                if (!(list instanceof Collection) || !list.isEmpty()) {
                                    Iterator<UnlockTaskInfo> iterator = list.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break notFound;
                                        }
                                    } while (!Intrinsics.areEqual(iterator.next().taskId, task.getId()));
                                    i3 = 1;
                                    break found;
                                }
                            }
                            i3 = 0;
                        }
                        // A charge happens only when the task is neither unlocked nor Processing.
                        // Either exemption opens the task directly.
                        if (i3 == 0 && task.getExecuteStatus() != ExecuteStatus.Processing) {
                            int i4;
                            if (ThemeDetailActivity.this.isHalfPrice) {
                                i4 = task.getDiamondPrice() / 2;
                            } else {
                                i4 = task.getDiamondPrice();
                            }
                            DiamondViewModel diamonds = ThemeDetailActivity.this.diamondViewModel;
                            if ((diamonds != null && diamonds.hasEnoughDiamonds(i4) ? 1 : i2) != 0) {
                                ThemeDetailActivity.showDiamondConfirm(ThemeDetailActivity.this, i4, task);
                            } else {
                                if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(ThemeDetailActivity.this)) {
                                    FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                                    PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase")
                                            .show(supportFragmentManager, "promotion_store_dialog");
                                }
                                ToastHelper.Companion.makeText(ThemeDetailActivity.this,
                                        com.paint.by.numbers.coloring.pages.blend.coloring.R.string.diamond_insufficient,
                                        1).show();
                            }
                        } else {
                            ThemeDetailActivity.this.openPaintingTask(task, true);
                        }
                    } else {
                        DebugFlags.Companion.getClass();
                        if (FeatureFlags.adsEnabled && !ThemeDetailActivity.this.isEnterAdShown(task.getId(), false)) {
                            ThemeDetailActivity activity1;
                            if (AppFlavor.isTaskPreviewFlavor() && (activity1 = ThemeDetailActivity.this).isPreviewEnabled) {
                                if (activity1.isEnterAdShown(task.getId(), false)) {
                                    if (task.getExecuteStatus() != ExecuteStatus.Processing) {
                                        ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                                        ThemeDetailActivity$UnlockHelper helper = activity2.unlockHelper;
                                        activity2.showTaskPreview(task);
                                        throw null;
                                    }
                                    ThemeDetailActivity.this.openPaintingTask(task, false);
                                } else {
                                    // The ad gate for the preview flavor when the entry ad is not
                                    // recorded; it may open the task, show an ad or show the
                                    // loading dialog.
                                    ThemeDetailActivity.unlockWithAd(ThemeDetailActivity.this, task);
                                }
                            } else {
                                if (task.getExecuteStatus() != ExecuteStatus.Processing) {
                                    ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                                    ThemeDetailActivity$UnlockHelper helper = activity2.unlockHelper;
                                    activity2.showTaskPreview(task);
                                    throw null;
                                }
                                ThemeDetailActivity.unlockWithAd(ThemeDetailActivity.this, task);
                            }
                        } else {
                            if (task.getExecuteStatus() != ExecuteStatus.Processing) {
                                ThemeDetailActivity activity1 = ThemeDetailActivity.this;
                                ThemeDetailActivity$UnlockHelper helper = activity1.unlockHelper;
                                activity1.showTaskPreview(task);
                                throw null;
                            }
                            // Reached when ads are off or an entry ad is recorded, and the task is
                            // Processing.
                            ThemeDetailActivity.this.openPaintingTask(task, true);
                        }
                    }
                }
                String s = ThemeDetailActivity.this.getThemeId();
                Context context = Analytics.context;
                Bundle bundle = new Bundle();
                bundle.putString("cardName", task.getId());
                // Both keys carry the theme id.
                bundle.putString("moduleName", s);
                bundle.putString("themeName", s);
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "Explorer_Image_onClick");
                Bundle bundle1 = new Bundle();
                bundle1.putString("from", "module");
                Analytics.logEvent(bundle1, "Image_onClick");
                Analytics.logImageClick(task.getId());
            }

            // Opens a non-cancelable detail dialog for a finished task. Ids in processingTaskIds
            // only produce a log message, so a task still being processed cannot be opened twice.
            public final void showDetail(String s) {
                if (ThemeDetailActivity.this.processingTaskIds.contains(s)) {
                    List<RecommendItem> locations = ThemeDetailActivity.adLocationKeys;
                    Logger2.debug("ThemeDetailActivity", "Task " + s + " is in processing.");
                    return;
                }
                TaskDetailDialogFragment dialog = TaskDetailDialogFragment.Companion.newInstance(s, null);
                dialog.setCancelable(false);
                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                dialog.show(supportFragmentManager, "task_detail_dialog");
            }

            // Returns on a null intent. Otherwise it logs, passes the intent to
            // BrandSafetyUtils.detectAdClick, then starts it from the given context, the same as
            // the activity's static version.
            public void startActivitySafely(Context p0, Intent p1) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (p1 == null) {
                    return;
                }
                BrandSafetyUtils.detectAdClick(p1, "bolts");
                p0.startActivity(p1);
            }

            // The remaining adapter events are accepted and ignored.
            @Override
            public final void onHide() {}

            @Override
            public final void onDismiss() {}

            @Override
            public final void onLoadingComplete() {}

            @Override
            public final void onEmptyClick() {}

            @Override
            public final void onRetry() {}
        };
    }

    /**
     * Finds the range of fully visible adapter positions and passes it to the adapter's
     * updateCursors. Called when scrolling comes to rest.
     */
    public static final void refreshVisibleTasks(ThemeDetailActivity activity) {
        RecyclerView recyclerView = activity.rvTaskList;
        PaintingTaskListAdapter adapter = null;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int intValue;
        int intValue1;
        // Each span of a staggered grid reports its own first and last item. The minimum of the
        // firsts and the maximum of the lasts bound the range, so spans reporting [4, 3] and [9,
        // 10] give 3..10.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // Passing null lets the manager allocate the per-span array. An empty array gives
            // null, which becomes -1.
            int[] is = manager.findFirstCompletelyVisibleItemPositions(null);
            Intrinsics.checkNotNullExpressionValue(is, "intArray");
            Integer integer = ArraysKt.minOrNull(is);
            if (integer != null) {
                intValue = integer;
            } else {
                intValue = -1;
            }
            int[] is1 = manager.findLastCompletelyVisibleItemPositions(null);
            Intrinsics.checkNotNullExpressionValue(is1, "intArray");
            Integer integer1 = ArraysKt.maxOrNull(is1);
            if (integer1 != null) {
                intValue1 = integer1;
            } else {
                intValue1 = -1;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            LinearLayoutManager manager = (GridLayoutManager) layoutManager;
            intValue = manager.findFirstCompletelyVisibleItemPosition();
            intValue1 = manager.findLastCompletelyVisibleItemPosition();
        } else {
            intValue1 = -1;
            intValue = -1;
        }
        // -1 at either end means nothing is fully visible, so the cursors are left as they were.
        if (intValue != -1 && intValue1 != -1) {
            RecyclerView recyclerView2 = activity.rvTaskList;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            RecyclerView.Adapter current = recyclerView2.getAdapter();
            // The adapter is taken from the RecyclerView, not from paintingTaskAdapter, and only a
            // PaintingTaskListAdapter receives the range.
            if (current instanceof PaintingTaskListAdapter) {
                adapter = (PaintingTaskListAdapter) current;
            }
            if (adapter != null) {
                adapter.updateCursors(intValue, intValue1);
            }
        }
    }

    /**
     * Free-task unlock gate used by onItemAction. A false placement flag opens the task. With the
     * image dialog off, a ready ad and no ticket, it records the attempt and calls showUnlockAd.
     * Otherwise it records the attempt and shows the reward loading dialog with an
     * ExploreUnlockDialogListener.
     */
    public static final void unlockWithAd(ThemeDetailActivity activity, PaintingTaskBrief brief) {
        activity.getClass();
        FlagStore flagStore = FlagStore.INSTANCE;
        String placement = activity.getUnlockAdPlacement(brief);
        flagStore.getClass();
        if (!FlagStore.getBoolean(activity, placement, true)) {
            activity.openPaintingTask(brief, true);
        } else {
            String tag = RewardLoadingDialog.class.getSimpleName();
            if (!RewardLoadingDialog.DialogHelper.INSTANCE.isUnlockImageDialogEnabled(activity) && activity.isUnlockAdReady()) {
                AdTicketViewModel ticketViewModel = activity.adTicketViewModel;
                if (ticketViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                    throw null;
                }
                if (!ticketViewModel.hasTicket()) {
                    activity.recordUnlockAttempt(brief.getId());
                    activity.showUnlockAd(brief);
                    return;
                }
            }
            activity.recordUnlockAttempt(brief.getId());
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            RewardLoadingDialog dialog = RewardLoadingDialog.DialogHelper.INSTANCE.newInstance("unlock_pics");
            dialog.listener = new ExploreUnlockDialogListener(activity, brief, supportFragmentManager);
            dialog.show(supportFragmentManager, "watch_ad_to_unlock");
        }
    }

    /**
     * The listener is given the activity, the price already adjusted for half price, and the task,
     * so spending and opening follow from that listener rather than from this method.
     */
    public static final void showDiamondConfirm(ThemeDetailActivity activity, int i1, PaintingTaskBrief brief) {
        activity.getClass();
        DiamondConfirmDialog dialog = DiamondConfirmDialog.Companion.newInstance(i1);
        dialog.listener = new DiamondConfirmListener(activity, i1, brief);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        dialog.show(supportFragmentManager, "diamond_confirm");
    }

    /**
     * Key shared by FlagStore reads before an ad and FlagStore.setFlag after a reward; both sides
     * call this method, so they agree for the same task. Animated tasks always get the anim key.
     * Other tasks get the interstitial key when remote config enables interstitials, and the
     * special-card key otherwise.
     */
    public final String getUnlockAdPlacement(PaintingTaskBrief brief) {
        if (brief.isAnimTask()) {
            return "ad_unlock_anim";
        }
        FirebaseRemoteConfigManager config = FirebaseRemoteConfigManager.getInstance();
        if (FirebaseRemoteConfigManager.getInstance().isInterstitialEnabled()) {
            return "ad_unlock_inter";
        }
        return "ad_special_card";
    }

    /**
     * Null when the intent lacks the extra; onCreate finishes the activity in that case.
     */
    public final String getThemeId() {
        return getIntent().getStringExtra("extra_theme_id");
    }

    /**
     * Opens the painting screen unless the task id is in processingTaskIds. The task is touched in
     * the view model first. The painting activity then starts with source "theme_detail" and the
     * theme id, or "" when that is null. mdestTaskId records the id for the load callback.
     */
    public final void openPaintingTask(@NotNull PaintingTaskBrief task, boolean z) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (AppFlavor.isTaskPreviewFlavor() && isPreviewEnabled && z && task.getExecuteStatus() != ExecuteStatus.Processing) {
            showTaskPreview(task);
            throw null;
        }
        String id = task.getId();
        if (processingTaskIds.contains(id)) {
            Logger2.debug("ThemeDetailActivity", "Task " + id + " is in processing.");
        } else {
            ThemeDetailViewModel viewModel = model;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            ThemeDetailViewModel.touchTask(viewModel, task.getId());
            if (task.isJigsaw()) {
                String id1 = task.getId();
                task.getJigsawIsLandscape();
                Intrinsics.checkNotNullParameter(id1, "id");
                throw new RuntimeException("Should not be here");
            }
            if (AppFlavor.isStandalonePaintFlavor()) {
                String id1 = task.getId();
                getThemeId();
                Intrinsics.checkNotNullParameter(id1, "id");
                throw new RuntimeException("Should not be here");
            }
            String id1 = task.getId();
            String s = getThemeId();
            startActivitySafely(this,
                    PaintingTaskActivity.createIntent(this, id1, "theme_detail", s == null ? "" : s, null, null,
                    null, null, null));
            // Set only after the launch call returns, so a start that throws leaves the previous
            // id in place.
            mdestTaskId = id;
        }
    }

    /**
     * With recording off and z false, it answers false without reading preferences. Otherwise it
     * looks up the id in the misc_prefs string set, copied into a new HashSet first. A missing set
     * reads as empty, so the answer is false.
     */
    public final boolean isEnterAdShown(@NotNull String taskId, boolean z) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        if (!AppConfig.enterAdRecordEnabled && !z) {
            return false;
        }
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set set = sharedPreferences.getStringSet("prefTaskIdSetShownEnterAd", new HashSet<>());
        return new HashSet<>(set).contains(taskId);
    }

    /**
     * With mediation for the unlock slot, readiness comes from the placement manager. Otherwise
     * any ready ad among the unlock locations counts.
     */
    public final boolean isUnlockAdReady() {
        AdManager.INSTANCE.getClass();
        return AdManager.isMaxMediation("unlock") ? AdPlacementManager.isPlaceReady("unlock")
                : AdManager.isAnyAdReady(this, PaintingTaskListFragment.unlockAdLocations);
    }

    /**
     * With mediation and interstitials enabled, the unlock placement is shown through
     * UnlockCallback if ready. Otherwise it is loaded and an UnlockAdCountDownTimer runs for 7000
     * ms with 700 ms ticks behind the loading overlay. Mediation without interstitials falls back
     * to showRewardVideoUnlock. Without mediation, AdManager shows an ad and the listener below
     * decides whether the task opens.
     */
    public final void showUnlockAd(PaintingTaskBrief task) {
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
            FirebaseRemoteConfigManager config = FirebaseRemoteConfigManager.getInstance();
            if (FirebaseRemoteConfigManager.getInstance().isInterstitialEnabled()) {
                Intrinsics.checkNotNullParameter(task, "task");
                UnlockCallback callback = new UnlockCallback(this, task, this);
                AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
                if (AdPlacementManager.isPlaceReady("unlock")) {
                    placementManager.showPlace(callback, "unlock", false);
                } else {
                    AdPlacementManager.INSTANCE.loadPlace(this, "unlock", false, false);
                    long l1 = adTimeoutMillis;
                    long l2 = l1 / 10;
                    (countDownTimer = new UnlockAdCountDownTimer(this, callback, this, l1, l2)).start();
                    setLoadingAdVisible(true);
                }
            } else {
                showRewardVideoUnlock(this, task);
            }
        } else {
            AdManager.showAd(this, "unlock", adLocationKeys, new AdCallbacks.AdListener2() {
                // Set only by onRewarded. Closing the ad without a reward leaves it false, so the
                // task stays locked.
                public boolean rewarded;

                // After a reward, the close sets the placement flag and then opens the task. The
                // overlay is hidden on every close.
                @Override
                public final void onAdClosed() {
                    ThemeDetailActivity activity = ThemeDetailActivity.this;
                    List<RecommendItem> locations = ThemeDetailActivity.adLocationKeys;
                    activity.setLoadingAdVisible(false);
                    if (rewarded) {
                        FlagStore flagStore = FlagStore.INSTANCE;
                        String placement = ThemeDetailActivity.this.getUnlockAdPlacement(task);
                        flagStore.getClass();
                        FlagStore.setFlag(placement);
                        ThemeDetailActivity.this.openPaintingTask(task, true);
                    }
                }

                // Also records the entry ad for this task, subject to markEnterAdShown's own
                // conditions.
                @Override
                public final void onRewarded(int i1, @Nullable String s) {
                    rewarded = true;
                    ThemeDetailActivity.this.markEnterAdShown(task.getId(), false);
                }
            });
        }
    }

    /**
     * Records the attempt through UnlockRecordStore using the view model's application. model must
     * already be set, so this works only after onCreate.
     */
    public final void recordUnlockAttempt(@NotNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        ThemeDetailViewModel viewModel = model;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        LinkedHashMap cache = UnlockRecordStore.cache;
        UnlockRecordStore.Companion.recordUnlock(viewModel.application, taskId);
    }

    /**
     * Also the swipe-refresh handler. The flag is true exactly when the theme id is non-empty.
     */
    public final void reloadTasks() {
        String s = getThemeId();
        ThemeDetailViewModel viewModel = model;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        viewModel.loadTasks(!TextUtils.isEmpty(s));
    }

    /**
     * Only request code 104 with RESULT_OK (-1) opens pendingUnlockTask. The field is cleared
     * before opening, so a second identical result finds null and returns.
     */
    @Override
    public final void onActivityResult(int i1, int i2, @Nullable Intent intent) {
        super.onActivityResult(i1, i2, intent);
        if (i2 == -1 && i1 == 104) {
            PaintingTaskBrief brief = pendingUnlockTask;
            if (brief == null) {
                return;
            }
            pendingUnlockTask = null;
            openPaintingTask(brief, true);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without a theme id the activity finishes before inflating anything. Every later step
        // relies on s being non-null.
        String s = getThemeId();
        if (s == null) {
            finish();
            return;
        }
        setContentView(com.paint.by.numbers.coloring.pages.blend.coloring.R.layout.activity_theme_datail);
        clContainer = (ViewGroup) findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.cl_container);
        View view = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.long_click_container);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.long_click_container)");
        longClickContainer = (ViewGroup) view;
        notHighlightArea = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.not_highlight_area);
        notHighlightAreaBody = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.not_highlight_area_body);
        View view1 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(view1, "findViewById(R.id.tv_title)");
        this.tvTitle = (AppCompatTextView) view1;
        View view2 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(R.id.tv_description)");
        this.tvDescription = (AppCompatTextView) view2;
        View view3 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_duration);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(R.id.tv_duration)");
        this.tvDuration = (AppCompatTextView) view3;
        View view4 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_duration);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(R.id.iv_duration)");
        this.ivDuration = (AppCompatImageView) view4;
        View view5 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_banner);
        Intrinsics.checkNotNullExpressionValue(view5, "findViewById(R.id.iv_banner)");
        ivBanner = (AppCompatImageView) view5;
        View view6 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_gift);
        Intrinsics.checkNotNullExpressionValue(view6, "findViewById(R.id.iv_gift)");
        ivGift = (AppCompatImageView) view6;
        View view7 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_reward);
        Intrinsics.checkNotNullExpressionValue(view7, "findViewById(R.id.tv_reward)");
        this.tvReward = (AppCompatTextView) view7;
        View view8 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.cl_reward_1);
        Intrinsics.checkNotNullExpressionValue(view8, "findViewById(R.id.cl_reward_1)");
        this.clReward1 = (ConstraintLayout) view8;
        View view9 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_reward_1);
        Intrinsics.checkNotNullExpressionValue(view9, "findViewById(R.id.iv_reward_1)");
        ivReward1 = (AppCompatImageView) view9;
        View view10 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_reward_count_1);
        Intrinsics.checkNotNullExpressionValue(view10, "findViewById(R.id.tv_reward_count_1)");
        this.tvReward1 = (AppCompatTextView) view10;
        View view11 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.cl_reward_2);
        Intrinsics.checkNotNullExpressionValue(view11, "findViewById(R.id.cl_reward_2)");
        this.clReward2 = (ConstraintLayout) view11;
        View view12 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_reward_2);
        Intrinsics.checkNotNullExpressionValue(view12, "findViewById(R.id.iv_reward_2)");
        ivReward2 = (AppCompatImageView) view12;
        View view13 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_reward_count_2);
        Intrinsics.checkNotNullExpressionValue(view13, "findViewById(R.id.tv_reward_count_2)");
        this.tvReward2 = (AppCompatTextView) view13;
        // isDarkTheme picks the header palette. -1 is opaque white and -16777216 is opaque black
        // as ARGB ints; the description uses the same colour at 0x99 alpha. Both branches set the
        // same seven views.
        if (isDarkTheme) {
            TextView title = this.tvTitle;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            title.setTextColor(-1);
            TextView description = this.tvDescription;
            if (description == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            description.setTextColor(Color.parseColor("#99FFFFFF"));
            TextView duration = this.tvDuration;
            if (duration == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                throw null;
            }
            duration.setTextColor(-1);
            AppCompatImageView durationIcon = this.ivDuration;
            if (durationIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivDuration");
                throw null;
            }
            durationIcon.setImageResource(com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.ic_theme_clock_dark);
            View reward1 = this.clReward1;
            if (reward1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            reward1.setBackgroundResource(com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.bg_theme_reward_dark);
            View reward2 = this.clReward2;
            if (reward2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            reward2.setBackgroundResource(com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.bg_theme_reward_dark);
            TextView rewardCount1 = this.tvReward1;
            if (rewardCount1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                throw null;
            }
            rewardCount1.setTextColor(getColorStateList(com.paint.by.numbers.coloring.pages.blend.coloring.R.color.theme_reward_test_color_dark));
            TextView rewardCount2 = this.tvReward2;
            if (rewardCount2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                throw null;
            }
            rewardCount2.setTextColor(getColorStateList(com.paint.by.numbers.coloring.pages.blend.coloring.R.color.theme_reward_test_color_dark));
        } else {
            TextView title = this.tvTitle;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            title.setTextColor(-16777216);
            TextView description = this.tvDescription;
            if (description == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            description.setTextColor(Color.parseColor("#99000000"));
            TextView duration = this.tvDuration;
            if (duration == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                throw null;
            }
            duration.setTextColor(-16777216);
            AppCompatImageView durationIcon = this.ivDuration;
            if (durationIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivDuration");
                throw null;
            }
            durationIcon.setImageResource(com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.ic_theme_clock_light);
            View reward1 = this.clReward1;
            if (reward1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            reward1.setBackgroundResource(com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.bg_theme_reward_light);
            View reward2 = this.clReward2;
            if (reward2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            reward2.setBackgroundResource(com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.bg_theme_reward_light);
            TextView rewardCount1 = this.tvReward1;
            if (rewardCount1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                throw null;
            }
            rewardCount1.setTextColor(getColorStateList(com.paint.by.numbers.coloring.pages.blend.coloring.R.color.theme_reward_test_color_light));
            TextView rewardCount2 = this.tvReward2;
            if (rewardCount2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                throw null;
            }
            rewardCount2.setTextColor(getColorStateList(com.paint.by.numbers.coloring.pages.blend.coloring.R.color.theme_reward_test_color_light));
        }
        View view14 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.task_list);
        Intrinsics.checkNotNullExpressionValue(view14, "findViewById(R.id.task_list)");
        this.rvTaskList = (RecyclerView) view14;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        getThemeId();
        Boolean enableCollect = AppConfig.enableCollect;
        Intrinsics.checkNotNullExpressionValue(enableCollect, "enableCollect");
        boolean booleanValue = enableCollect;
        Boolean enableModule = AppConfig.enableModule;
        Intrinsics.checkNotNullExpressionValue(enableModule, "enableModule");
        boolean booleanValue1 = enableModule;
        // The collect and module switches come from AppConfig, and animations are allowed unless
        // FeatureFlags restricts them. The activity itself is passed as one argument; the other
        // fixed arguments are passed as they stand.
        PaintingTaskListAdapter adapter = new PaintingTaskListAdapter(applicationContext, false, true, true, true,
                booleanValue, 0, false, 0, this, booleanValue1, false, false, !FeatureFlags.isAnimationRestricted());
        paintingTaskAdapter = adapter;
        // Attached before the adapter goes into the RecyclerView, so the first bound items already
        // report to taskClickListener.
        adapter.setEventListener(this.taskClickListener);
        // The adapter supplies both its layout manager and its item margins. refreshVisibleTasks
        // handles only staggered and grid managers.
        RecyclerView.LayoutManager manager = adapter.createLayoutManager(adapter, true, false);
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setLayoutManager(manager);
        RecyclerView recyclerView2 = this.rvTaskList;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        PaintingTaskListAdapter adapter1 = paintingTaskAdapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        recyclerView2.setAdapter(adapter1);
        RecyclerView recyclerView3 = this.rvTaskList;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        PaintingTaskListAdapter adapter3 = paintingTaskAdapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        recyclerView3.addItemDecoration(adapter3.createItemMargin(resources));
        RecyclerView recyclerView4 = this.rvTaskList;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView4.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NotNull RecyclerView recyclerView, int i1) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // State 0 is SCROLL_STATE_IDLE, so the visible range is recomputed once per stop
                // rather than on every scroll step.
                if (i1 == 0) {
                    ThemeDetailActivity.refreshVisibleTasks(ThemeDetailActivity.this);
                }
            }
        });
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // Keyed to this activity's ViewModelStore, so the same view model instance survives
        // configuration changes.
        ThemeDetailViewModelFactory factory = new ThemeDetailViewModelFactory(application, s, 1);
        ViewModelStore viewModelStore = getViewModelStore();
        model = new ViewModelProvider(viewModelStore, factory).get(ThemeDetailViewModel.class);
        // s is non-null here. A non-empty id observes the theme's task list; an empty id observes
        // the list of all tasks.
        if (!TextUtils.isEmpty(s)) {
            ThemeDetailViewModel viewModel = model;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            ((MutableLiveData) viewModel.tasksLiveData.getValue()).observe(this, new ThemeTasksObserver(1, this, s));
        } else {
            ThemeDetailViewModel viewModel = model;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            viewModel.allTasks().observe(this, new ObserverAdapter(this, 3));
        }
        Application application1 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application1, "this.application");
        PromotionViewModelFactory promotionFactory = new PromotionViewModelFactory(application1);
        ViewModelStore viewModelStore1 = getViewModelStore();
        (promotionViewModel = new ViewModelProvider(viewModelStore1, promotionFactory).get(PromotionViewModel.class))
                .promotion().observe(this, new PromotionObserver(this, 3));
        Application application2 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application2, "application");
        DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(application2);
        // Nullable on purpose: both tap handlers treat a missing diamond view model as too few
        // diamonds.
        diamondViewModel = new ViewModelProvider(this, diamondFactory).get(DiamondViewModel.class);
        Application application3 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application3, "application");
        AdTicketViewModelFactory ticketFactory = new AdTicketViewModelFactory(application3);
        adTicketViewModel = new ViewModelProvider(this, ticketFactory).get(AdTicketViewModel.class);
        new ViewModelProvider(this).get(LiveDataViewModel.class).liveData.observe(this, new LiveDataObserver(this, 3));
        // The back arrow gets a click listener bound to this activity.
        View view15 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(view15, "findViewById(R.id.iv_back)");
        ((AppCompatImageView) view15).setOnClickListener(new BackClickListener(this, 17));
        View view16 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.loading);
        Intrinsics.checkNotNullExpressionValue(view16, "findViewById(R.id.loading)");
        this.loadingView = (ProgressBar) view16;
        View view17 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.empty);
        Intrinsics.checkNotNullExpressionValue(view17, "findViewById(R.id.empty)");
        emptyView = view17;
        View view18 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(view18, "findViewById(R.id.loading_ad)");
        loadingAdView = (LoadingView) view18;
        DebugFlags.Companion.getClass();
        // With ads enabled, the unlock_new ad is preloaded at creation, before any tap.
        if (FeatureFlags.adsEnabled) {
            AdManager adManager = AdManager.INSTANCE;
            List<RecommendItem> locations = PaintingTaskListFragment.UNLOCK_NEW_AD_LOCATIONS;
            adManager.getClass();
            AdManager.preLoadAd(this, "unlock_new", locations, false);
        }
        View view19 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.collect_view);
        Intrinsics.checkNotNullExpressionValue(view19, "findViewById(R.id.collect_view)");
        collectAnimation = (ItemClickCollectView) view19;
        // Pull-to-refresh calls reloadTasks. hideLoading disables the gesture after a load, and
        // showEmptyState enables it again.
        View view20 = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(view20, "findViewById(R.id.refresh_layout)");
        (swipeLayout = (SwipeRefreshLayout) view20).setOnRefreshListener(this::reloadTasks);
        SwipeRefreshLayout layout = swipeLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        layout.setColorSchemeColors(getResources().getColor(com.paint.by.numbers.coloring.pages.blend.coloring.R.color.colorAccent));
        // Binds the theme header and its reward list
        final class BindThemeFunction extends Lambda implements Function1 {
            /**
             * Runs on each theme emission. It fills the header text, rebuilds rewardList from the
             * premium state, the ticket state and the collecting-event state, rebinds the reward
             * slots and loads the banner while the activity is alive. LiveData delivers only once
             * the activity has started, and by then onCreate has assigned mBillingViewModel.
             */
            @Override
            public final Object invoke(Object o) {
                Theme theme = (Theme) o;
                Intrinsics.checkNotNullParameter(theme, "it");
                TextView title = ThemeDetailActivity.this.tvTitle;
                if (title == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                title.setText(theme.getTitle());
                TextView description = ThemeDetailActivity.this.tvDescription;
                if (description == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                    throw null;
                }
                description.setText(theme.getDescription());
                TextView duration = ThemeDetailActivity.this.tvDuration;
                if (duration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                    throw null;
                }
                duration.setText(theme.getDisplayDuration());
                BillingViewModel billingViewModel = ThemeDetailActivity.this.mBillingViewModel;
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                boolean premium = billingViewModel.isPremium();
                AdTicketViewModel ticketViewModel = ThemeDetailActivity.this.adTicketViewModel;
                if (ticketViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                    throw null;
                }
                Boolean hasTicket = (Boolean) ticketViewModel.ticketLiveData.getValue();
                // A ticket value that is not yet set counts as no ticket.
                boolean booleanValue = hasTicket == null ? Boolean.FALSE : hasTicket;
                CardEventInfo activateEvent = CardEventInfo.Companion.getLastCollectingEvent();
                boolean z = activateEvent != null ? activateEvent.isEnableCollecting() : false;
                // Premium and ticket flags are passed negated; the third argument is false when
                // there is no collecting event.
                ThemeDetailActivity.this.rewardList = theme.getRewardList(!premium, !booleanValue, z);
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                activity.bindRewards(activity.rewardList, activity.isRewardEnabled);
                if (ContextUtil.isAlive(ThemeDetailActivity.this)) {
                    Glide.with(ThemeDetailActivity.this).asBitmap().load(theme.getBannerImage())
                            .into(new BannerTarget(ThemeDetailActivity.this));
                }
                return Unit.INSTANCE;
            }

            public BindThemeFunction() {
                super(1);
            }
        }
        BindThemeFunction bindTheme = new BindThemeFunction();
        String s2 = getThemeId();
        if (s2 != null) {
            Application application4 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application4, "application");
            ThemeRewardViewModelFactory rewardFactory = new ThemeRewardViewModelFactory(application4, s2);
            new ViewModelProvider(this, rewardFactory).get(ThemeRewardViewModel.class).theme
                    .observe(this, new ObserverAdapter(bindTheme, 4));
        }
        (mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class)).billingReady
                .observe(this, new BillingReadyObserver(this, 4));
        new ViewModelProvider(this).get(EventTaskViewModel.class).getTaskData()
                .observe(this, new NotificationObserver(this, 3));
        FirebaseRemoteConfigManager config = FirebaseRemoteConfigManager.getInstance();
        // The continue placement is loaded in advance only when remote config enables it, matching
        // the check in onItemCollected.
        if (FirebaseRemoteConfigManager.getInstance().isContinueAdEnabled()) {
            AdPlacementManager.INSTANCE.loadPlace(this, "continue", false, false);
        }
        Context context = Analytics.context;
        Bundle bundle1 = new Bundle();
        String s3 = getThemeId();
        // A null theme id would be logged as "", though onCreate has already returned in that
        // case.
        bundle1.putString("themeKey", s3 == null ? "" : s3);
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(bundle1, "Theme_DetailPage_show");
    }

    /**
     * Stops the latest ad countdown so its onTick and onFinish do not run after destruction.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Five fixed flag bits are ORed into the decor view's current flags, which keeps existing
     * bits, and reapplied on every resume. A pending reload then runs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        int flags = getWindow().getDecorView().getSystemUiVisibility() | 0x400 | 2 | 4 | 0x100 | 0x1000;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        isResumed = true;
        if (pendingReload) {
            reloadTasks();
        }
    }

    /**
     * 0 is VISIBLE and 8 is GONE. loadingAdView must be set, so this works only after onCreate.
     */
    public final void setLoadingAdVisible(boolean show) {
        View view = loadingAdView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        view.setVisibility(show ? 0 : 8);
    }

    public final void showTaskPreview(PaintingTaskBrief brief) {
        Intrinsics.checkNotNullExpressionValue(getSupportFragmentManager(), "supportFragmentManager");
        Intrinsics.checkNotNullParameter(brief, "task");
        throw new RuntimeException("Should not be here");
    }

    /**
     * Hides the list and the spinner, shows the empty view and stops the refresh indicator.
     * Pull-to-refresh stays enabled, unlike in hideLoading.
     */
    public final void showEmptyState() {
        View recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(View.GONE);
        View progress = this.loadingView;
        if (progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        progress.setVisibility(View.GONE);
        View view = emptyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        SwipeRefreshLayout layout = swipeLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        layout.setRefreshing(false);
        SwipeRefreshLayout layout1 = swipeLayout;
        if (layout1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        layout1.setEnabled(true);
        isLoadingData = false;
    }

    /**
     * The swipe layout is left alone. The spinner appears only while isLoadingData is false.
     */
    public final void showLoading() {
        View recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(View.VISIBLE);
        View view = emptyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        view.setVisibility(View.GONE);
        if (!isLoadingData) {
            View progress = this.loadingView;
            if (progress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the list, hides the spinner and the empty view, and stops and disables
     * pull-to-refresh.
     */
    public final void hideLoading() {
        View recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(View.VISIBLE);
        View progress = this.loadingView;
        if (progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        progress.setVisibility(View.GONE);
        View view = emptyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        view.setVisibility(View.GONE);
        SwipeRefreshLayout layout = swipeLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        layout.setRefreshing(false);
        SwipeRefreshLayout layout1 = swipeLayout;
        if (layout1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        layout1.setEnabled(false);
        isLoadingData = false;
    }

    /**
     * Adds the id to the stored set when recording is on, when z is true, or when the continue ad
     * is enabled, and does nothing otherwise. The set is written back under the same key and a
     * shared-preference backup is requested. An id already present leaves the set unchanged, but
     * it is still written and backed up.
     */
    public final void markEnterAdShown(@NotNull String taskId, boolean z) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        if (!AppConfig.enterAdRecordEnabled && !z) {
            FirebaseRemoteConfigManager config = FirebaseRemoteConfigManager.getInstance();
            if (!FirebaseRemoteConfigManager.getInstance().isContinueAdEnabled()) {
                return;
            }
        }
        HashSet set = PrefsUtil.getStringSet(this, "prefTaskIdSetShownEnterAd");
        set.add(taskId);
        PrefsUtil.putStringSet(this, "prefTaskIdSetShownEnterAd", set);
        DataSyncManager.INSTANCE.getClass();
        DataSyncManager.requestBackup(this, "type_shared_preference");
    }

    /**
     * Shows up to two rewards from the list; an empty list hides the gift icon, the label and both
     * slots. Reward types map to icons: 2 loads the collecting event's icon through Glide, 0 uses
     * the hint icon, 1 the ad-ticket icon, and any other value resource 0. z enables or disables
     * the slot views.
     */
    public final void bindRewards(List<ThemeReward> list, boolean z) {
        if (list.isEmpty()) {
            View gift = this.ivGift;
            if (gift == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                throw null;
            }
            gift.setVisibility(View.GONE);
            View rewardLabel = this.tvReward;
            if (rewardLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward");
                throw null;
            }
            rewardLabel.setVisibility(View.GONE);
            View reward1 = this.clReward1;
            if (reward1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            reward1.setVisibility(View.GONE);
            View reward2 = this.clReward2;
            if (reward2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            reward2.setVisibility(View.GONE);
        } else {
            View gift = this.ivGift;
            if (gift == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                throw null;
            }
            gift.setVisibility(View.VISIBLE);
            View rewardLabel = this.tvReward;
            if (rewardLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward");
                throw null;
            }
            rewardLabel.setVisibility(View.VISIBLE);
            // A slot is made VISIBLE only when its index exists; GONE is set only for an empty
            // list. A one-item list therefore leaves slot 2 as it was.
            ThemeReward reward = (ThemeReward) ListUtils.getOrNull(0, list);
            // Preset to the ad-ticket icon; slot 2 reuses it for type 1 and overwrites it for
            // other types.
            int i1 = com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.ic_ad_ticket_select;
            if (reward != null) {
                View reward1 = this.clReward1;
                if (reward1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                    throw null;
                }
                reward1.setVisibility(View.VISIBLE);
                // Type 2 loads the icon only when a collecting event with an icon exists and the
                // activity is alive; otherwise the previous image stays.
                if (reward.getRewardType() == 2) {
                    CardEventInfo activateEvent = CardEventInfo.Companion.getLastCollectingEvent();
                    if (activateEvent != null) {
                        String topGatherPropsIcon = activateEvent.getTopGatherPropsIcon();
                        if (topGatherPropsIcon != null) {
                            AppCompatImageView icon = this.ivReward1;
                            if (icon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivReward1");
                                throw null;
                            }
                            if (ContextUtil.isAlive(this)) {
                                Glide.with(this).asBitmap().load(topGatherPropsIcon).into(new CardIconTarget(icon, z));
                            }
                        }
                    }
                } else {
                    AppCompatImageView icon = this.ivReward1;
                    if (icon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward1");
                        throw null;
                    }
                    int rewardType = reward.getRewardType();
                    icon.setImageResource(rewardType != 0
                            ? rewardType != 1 ? 0
                            : com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.ic_ad_ticket_select
                            : com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.ic_hint_select);
                }
                TextView count = this.tvReward1;
                if (count == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                    throw null;
                }
                // multiply_n is filled with the reward count, for example 3.
                count.setText(getString(com.paint.by.numbers.coloring.pages.blend.coloring.R.string.multiply_n,
                        Integer.valueOf(reward.getRewardCount())));
                View reward1Again = this.clReward1;
                if (reward1Again == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                    throw null;
                }
                reward1Again.setEnabled(z);
                View icon = this.ivReward1;
                if (icon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward1");
                    throw null;
                }
                icon.setEnabled(z);
                View countView = this.tvReward1;
                if (countView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                    throw null;
                }
                countView.setEnabled(z);
            }
            ThemeReward reward1 = (ThemeReward) ListUtils.getOrNull(1, list);
            if (reward1 != null) {
                View reward2 = this.clReward2;
                if (reward2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                    throw null;
                }
                reward2.setVisibility(View.VISIBLE);
                // A locked second reward shows a gift icon and the multiply_unknown text instead
                // of its real icon and count.
                if (!z) {
                    AppCompatImageView icon = this.ivReward2;
                    if (icon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                        throw null;
                    }
                    icon.setImageResource(com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.ic_theme_reward_gift);
                } else if (reward1.getRewardType() == 2) {
                    CardEventInfo activateEvent = CardEventInfo.Companion.getLastCollectingEvent();
                    if (activateEvent != null) {
                        String topGatherPropsIcon = activateEvent.getTopGatherPropsIcon();
                        if (topGatherPropsIcon != null) {
                            AppCompatImageView icon = this.ivReward2;
                            if (icon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                                throw null;
                            }
                            if (ContextUtil.isAlive(this)) {
                                Glide.with(this).asBitmap().load(topGatherPropsIcon).into(new CardIconTarget(icon, z));
                            }
                        }
                    }
                } else {
                    AppCompatImageView icon = this.ivReward2;
                    if (icon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                        throw null;
                    }
                    int rewardType = reward1.getRewardType();
                    if (rewardType != 0) {
                        if (rewardType != 1) {
                            i1 = 0;
                        }
                    } else {
                        i1 = com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.ic_hint_select;
                    }
                    icon.setImageResource(i1);
                }
                TextView count = this.tvReward2;
                if (count == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                    throw null;
                }
                count.setText(z
                        ? getString(com.paint.by.numbers.coloring.pages.blend.coloring.R.string.multiply_n,
                        Integer.valueOf(reward1.getRewardCount()))
                        : getString(com.paint.by.numbers.coloring.pages.blend.coloring.R.string.multiply_unknown));
                View reward2Again = this.clReward2;
                if (reward2Again == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                    throw null;
                }
                reward2Again.setEnabled(z);
                View icon = this.ivReward2;
                if (icon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                    throw null;
                }
                icon.setEnabled(z);
                View countView = this.tvReward2;
                if (countView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                    throw null;
                }
                countView.setEnabled(z);
            }
        }
        // When rewards are enabled and this theme id is not in prefThemeRewardIdSet, the reward
        // screen is launched. This method only reads that set, so the check repeats on every theme
        // emission.
        if (z) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            Set set = sharedPreferences.getStringSet("prefThemeRewardIdSet", new HashSet<>());
            HashSet set1 = new HashSet<>(set);
            String s = getThemeId();
            if (s != null && !set1.contains(s)) {
                Intent intent = new Intent(this, ThemeRewardActivity.class);
                intent.putExtra("extra_theme_id", s);
                startActivitySafely(this, intent);
            }
        }
    }

    /**
     * Unlock through the placement manager's "unlock" place, with the reward listener attached
     * through setPlaceFlag before any show. A ready place is shown at once. Otherwise the place is
     * loaded and the overlay shown, and a countdown polls every 700 ms for up to 7000 ms. A close
     * reloads the place and opens the task only after a reward.
     */
    public final void showRewardVideoUnlock(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        // The value field is the one flag shared by onRewarded and onAdClosed.
        FailureState rewardState = new FailureState();
        AdCallbacks.AdListener2 callback = new AdCallbacks.AdListener2() {
            @Override
            public final void onAdClosed() {
                ThemeDetailActivity host = ThemeDetailActivity.this;
                List<RecommendItem> locations = ThemeDetailActivity.adLocationKeys;
                host.setLoadingAdVisible(false);
                AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
                // Only a reward received before the close opens the task.
                if (rewardState.value) {
                    ThemeDetailActivity.this.openPaintingTask(task, true);
                }
            }

            // Records the entry ad and sets the placement flag, the same key unlockWithAd and
            // onItemCollected check before the next ad.
            @Override
            public final void onRewarded(int i2, @Nullable String s) {
                rewardState.value = true;
                ThemeDetailActivity.this.markEnterAdShown(task.getId(), false);
                FlagStore flagStore = FlagStore.INSTANCE;
                String placement = ThemeDetailActivity.this.getUnlockAdPlacement(task);
                flagStore.getClass();
                FlagStore.setFlag(placement);
            }

            @Override
            public final void onAdShown() {
                Context context = Analytics.context;
                Analytics.logAdShow("theme_pic");
            }
        };
        if (AdPlacementManager.isPlaceReady("unlock")) {
            AdPlacementManager.setPlaceFlag(callback, "unlock", true);
            AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
            Context context = Analytics.context;
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
            AdPlacementManager.setPlaceFlag(callback, "unlock", true);
            long l1 = adTimeoutMillis;
            long l2 = l1 / 10;
            (countDownTimer = new CountDownTimer(l1, l2) {
                // If the activity is paused at the end, it returns without hiding the overlay or
                // showing the ad. Otherwise it shows the ad if ready, or toasts a failure and logs
                // "Ad is not ready".
                @Override
                public final void onFinish() {
                    ThemeDetailActivity host = ThemeDetailActivity.this;
                    if (!host.isResumed) {
                        return;
                    }
                    host.setLoadingAdVisible(false);
                    if (AdPlacementManager.isPlaceReady("unlock")) {
                        AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
                        Context context = Analytics.context;
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastHelper.Companion.makeText(activity,
                                com.paint.by.numbers.coloring.pages.blend.coloring.R.string.toast_message_unlock_fail,
                                0).show();
                        Context context = Analytics.context;
                        Bundle bundle = BundleBuilder.of("type", "Ad is not ready");
                        Unit unit = Unit.INSTANCE;
                        Analytics.logEvent(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                // Whenever the place is ready on a tick, the ad is shown, the overlay is hidden
                // and the countdown stops, whether or not the activity is resumed.
                @Override
                public final void onTick(long millisUntilFinished) {
                    if (ThemeDetailActivity.this.isResumed && AdPlacementManager.isPlaceReady("unlock")) {
                        cancel();
                    }
                    if (AdPlacementManager.isPlaceReady("unlock")) {
                        AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
                        Context context = Analytics.context;
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.setLoadingAdVisible(false);
                        cancel();
                    }
                }
            }).start();
            setLoadingAdVisible(true);
        }
    }

    /**
     * AdManager counterpart of showRewardVideoUnlock for non-mediated unlocks, with the same wait
     * of 7000 ms polled every 700 ms. It also logs request, show, finish and close events.
     * activity is cast to ThemeDetailActivity, so passing any other activity throws
     * ClassCastException.
     */
    public final void showRewardedAdUnlock(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        FailureState rewardState = new FailureState();
        ThemeDetailActivity hostActivity = (ThemeDetailActivity) activity;
        AdCallbacks.AdListener2 callback = new AdCallbacks.AdListener2() {
            @Override
            public final void onAdClosed() {
                ThemeDetailActivity activity1 = ThemeDetailActivity.this;
                List<RecommendItem> locations = ThemeDetailActivity.adLocationKeys;
                activity1.setLoadingAdVisible(false);
                // The unlock ad is preloaded again on every close, rewarded or not, so a later
                // unlock may find it ready.
                AdManager.INSTANCE.preLoadAdDefault((Activity) hostActivity, "unlock",
                        PaintingTaskListFragment.unlockAdLocations);
                if (rewardState.value) {
                    ThemeDetailActivity.this.openPaintingTask(task, true);
                    Context context = Analytics.context;
                    Bundle bundle = BundleBuilder.of("adType", "admob");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "RV_SpecialCard_Close_Rewarded");
                } else {
                    Context context = Analytics.context;
                    Bundle bundle = BundleBuilder.of("adType", "admob");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
                }
            }

            @Override
            public final void onAdLoadFailed(@Nullable String s) {
                Context context = Analytics.context;
                Bundle bundle = BundleFactory2.of("result", "fail", "adType", "admob");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "RV_SpecialCard_Request");
            }

            @Override
            public final void onAdLoaded(@Nullable Object o) {
                Context context = Analytics.context;
                Bundle bundle = BundleFactory2.of("result", "success", "adType", "admob");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "RV_SpecialCard_Request");
            }

            @Override
            public final void onRewarded(int i1, @Nullable String s) {
                rewardState.value = true;
                ThemeDetailActivity.this.markEnterAdShown(task.getId(), false);
                FlagStore flagStore = FlagStore.INSTANCE;
                String placement = ThemeDetailActivity.this.getUnlockAdPlacement(task);
                flagStore.getClass();
                FlagStore.setFlag(placement);
                Context context = Analytics.context;
                Bundle bundle = BundleBuilder.of("adType", "admob");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "RV_SpecialCard_Finish");
            }

            @Override
            public final void onAdShown() {
                Context context = Analytics.context;
                Bundle bundle = BundleBuilder.of("adType", "admob");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "RV_SpecialCard_Show");
                Analytics.logAdShow("theme_pic");
            }
        };
        AdManager adManager = AdManager.INSTANCE;
        List<RecommendItem> locations = PaintingTaskListFragment.unlockAdLocations;
        adManager.getClass();
        // Readiness is checked against this activity, while the ad is shown from the activity
        // argument; both are the same instance given the cast above.
        if (AdManager.isAnyAdReady(this, locations)) {
            AdManager.showAd(activity, "unlock", ThemeDetailActivity.adLocationKeys, callback);
            Context context = Analytics.context;
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            AdManager.preLoadAd(activity, "unlock", locations, false);
            // While waiting, a native ad for the detail screen is also loaded under its configured
            // id.
            AdCallbacks.Holder.instance.loadNative(activity,
                    AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false);
            long l1 = adTimeoutMillis;
            long l2 = l1 / 10;
            (countDownTimer = new CountDownTimer(l1, l2) {
                // If the activity is paused at the end, it returns without showing anything.
                // Otherwise it shows the ad if ready, or toasts a failure and logs "Ad is not
                // ready".
                @Override
                public final void onFinish() {
                    ThemeDetailActivity activity1 = ThemeDetailActivity.this;
                    if (!activity1.isResumed) {
                        return;
                    }
                    activity1.setLoadingAdVisible(false);
                    AdManager manager = AdManager.INSTANCE;
                    Activity activity2 = (Activity) hostActivity;
                    List<RecommendItem> locations1 = PaintingTaskListFragment.unlockAdLocations;
                    manager.getClass();
                    if (AdManager.isAnyAdReady(activity2, locations1)) {
                        AdManager.showAd((Activity) hostActivity, "unlock", ThemeDetailActivity.adLocationKeys, callback);
                        Context context = Analytics.context;
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastHelper.Companion.makeText((Activity) hostActivity,
                                com.paint.by.numbers.coloring.pages.blend.coloring.R.string.toast_message_unlock_fail,
                                0).show();
                        Context context = Analytics.context;
                        Bundle bundle = BundleBuilder.of("type", "Ad is not ready");
                        Unit unit = Unit.INSTANCE;
                        Analytics.logEvent(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                // A ready ad on any tick is shown, the overlay hidden and the countdown stopped,
                // whether or not the activity is resumed.
                @Override
                public final void onTick(long millisUntilFinished) {
                    if (ThemeDetailActivity.this.isResumed) {
                        AdManager manager = AdManager.INSTANCE;
                        Activity activity1 = (Activity) hostActivity;
                        List<RecommendItem> locations1 = PaintingTaskListFragment.unlockAdLocations;
                        manager.getClass();
                        if (AdManager.isAnyAdReady(activity1, locations1)) {
                            cancel();
                        }
                    }
                    AdManager manager = AdManager.INSTANCE;
                    Activity activity1 = (Activity) hostActivity;
                    List<RecommendItem> locations1 = PaintingTaskListFragment.unlockAdLocations;
                    manager.getClass();
                    if (AdManager.isAnyAdReady(activity1, locations1)) {
                        AdManager.showAd((Activity) hostActivity, "unlock", ThemeDetailActivity.adLocationKeys, callback);
                        Context context = Analytics.context;
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.setLoadingAdVisible(false);
                        cancel();
                    }
                }
            }).start();
            setLoadingAdVisible(true);
        }
    }

    /**
     * A null intent is ignored. Otherwise the call is logged, the intent passes through
     * BrandSafetyUtils.detectAdClick, and the context starts it.
     */
    public static void startActivitySafely(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(p1, "bolts");
        p0.startActivity(p1);
    }

    /**
     * Each touch is reported to DetectTouchUtils first; the result is whatever normal dispatch
     * returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Builds the launch intent, storing the theme id under extra_theme_id, the key getThemeId
     * reads.
     */
    public static final class Companion {
        @NotNull
        public static Intent newIntent(@NotNull Context context, @NotNull String themeId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(themeId, "themeId");
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("extra_theme_id", themeId);
            return intent;
        }
    }
}
