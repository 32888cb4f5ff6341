/*
 * Shows one card event: it loads the event named by the launch intent, fills up to ten task tiles
 * and keeps the get-more, start and purchase buttons in step with the event's saved state.
 * onCreate observes the event LiveData. When a loaded event arrives, the observer finds the views,
 * applies the event's images and colours, binds the tasks, and subscribes to the unlock, props,
 * billing and purchase streams. refreshButtons and the lock pass in onResume both read
 * cardEventInfo, so they do nothing until the event has loaded. startTask opens the painting
 * screen for one task, and showUnlockDialog offers an unlock whose success calls startTask for the
 * matching tile.
 */
package com.norsalix.art.activity;

import kotlin.Unit;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaces;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BillingStateCallback;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BlindsAnimationUpdater;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.CardEventPurchaseHandler;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.ContextUtil;
import com.ixvonix.lib.CountDownTimerCompat;
import com.ixvonix.lib.EventListViewModel;
import com.ixvonix.lib.EventRequest;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.BackgroundTarget;
import com.ixvonix.lib.GlideRequests;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.LiveDataViewModel;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.MultiActionClickListener;
import com.ixvonix.lib.MultiClickListener;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.ProductDetailsCallback;
import com.ixvonix.lib.PropsStateCallback;
import com.ixvonix.lib.PropsViewModel;
import com.ixvonix.lib.Provider;
import com.ixvonix.lib.RemoteConfig;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.TaskStateCallback;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnaryFunction;
import com.ixvonix.lib.ViewClickDispatcher;
import com.ixvonix.lib.ViewModelFactory;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.fragment.UnlockDialogFragment;
import com.norsalix.art.activity.fragment.VideoEventDialog;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardEventActivity extends BaseActivity {
    /** Shows the rewarded video of the "get hearts" button. */
    public final VideoEventDialog.RewardHelper rewardHelper = new VideoEventDialog.RewardHelper();
    /**
     * Static, so it outlives this instance. purchaseEvent sets it to the id of the last event
     * whose purchase was attempted, even when the event turns out to be unknown.
     */
    @Nullable
    public static String currentEventId;
    public ViewGroup vgStart;
    public AppCompatTextView tvStart;
    public AppCompatTextView tvX;
    public AppCompatTextView tvStartCount;
    public ViewGroup vgPurchase;
    public AppCompatTextView tvPrice;
    public AppCompatTextView tvUnlockAll;
    public AppCompatImageView eventIcon;
    public AppCompatImageView eventStartIcon;
    public View loadingView;
    @Nullable
    public CardEventInfo cardEventInfo;
    public EventListViewModel eventListViewModel;
    public PropsViewModel propsViewModel;
    /**
     * True between onResume and onPause, and false otherwise.
     */
    public boolean isResumed;
    public BillingViewModel billingViewModel;
    @Nullable
    public CountDownTimerCompat countDownTimer;
    /**
     * While true, onBackPressed swallows the back key. onPause and the unlock dialog's dismissal
     * both reset it to false.
     */
    public boolean backPressBlocked;
    /**
     * Read from misc_prefs when the event loads. In new-event-tab mode it lets the start button
     * work whatever the stored props count is, and the count shows as the infinity sign.
     */
    public boolean unlimitedProps;
    @Nullable
    public AppCompatImageView adFreePropsIcon;
    @Nullable
    public AppCompatImageView propsIcon;
    @Nullable
    public AppCompatTextView freeCountText;
    public ConstraintLayout clContainer;
    public AppCompatImageView ivTitle;
    public AppCompatImageView ivDescription;
    public AppCompatImageView ivDate;
    public ConstraintLayout clTasks;
    /**
     * Visible task slots. getTaskView maps indices 1 to 9 to these and index 0 to taskViewHidden.
     */
    public CardEventTaskView taskView1;
    public CardEventTaskView taskView2;
    public CardEventTaskView taskView3;
    public CardEventTaskView taskView4;
    public CardEventTaskView taskView5;
    public CardEventTaskView taskView6;
    public CardEventTaskView taskView7;
    public CardEventTaskView taskView8;
    public CardEventTaskView taskView9;
    public CardEventTaskView taskViewHidden;
    public AppCompatImageView ivClose;
    public ViewGroup vgGetMore;
    public AppCompatTextView tvGetMore;
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet<>();
    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfos = new ArrayList<>();
    @NotNull
    public AdSpace lifecycleGuardA = (AdSpace) AdSpaces.continueNoConfigSpace.getValue();
    @NotNull
    public AdSpace lifecycleGuardB = AdSpaces.getEnterDetailUnlockAdSpace();
    @NotNull
    public final Lazy startButtonAnimator;
    @NotNull
    public final ClickRouter taskClickListener;

    public CardEventActivity() {
        // Pulses the start button three times after a short delay
        final class StartAnimatorProvider extends Lambda implements Provider {
            @Override
            public final Object invoke() {
                // Seven keyframes make six segments over 1000 ms, about 167 ms each. Each 1 to 0.9
                // to 1 dip therefore lasts about 333 ms, giving three dips that begin after the
                // 500 ms start delay.
                ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.9f, 1f, 0.9f, 1f, 0.9f, 1f);
                CardEventActivity activity = CardEventActivity.this;
                animator.addUpdateListener(new BlindsAnimationUpdater(activity, 1));
                animator.addListener(new StartAnimatorListener(activity));
                // A repeat count of zero plays the sequence once per start() call. refreshButtons
                // can call start() again, which restarts it from the first keyframe.
                animator.setRepeatCount(0);
                animator.setStartDelay(500);
                animator.setDuration(1000);
                return animator;
            }

            public StartAnimatorProvider() {
                super(0);
            }
        }
        // LazyFactory.lazy defers the provider, so no animator exists until
        // startButtonAnimator.getValue() is first called.
        startButtonAnimator = LazyFactory.lazy(new StartAnimatorProvider());
        taskClickListener = new ClickRouter(this, 6);
    }

    /**
     * Requires loadingView to be assigned, which only happens in the event observer inside
     * onCreate. Calling this before the event loads fails on a null view.
     */
    public static final void hideLoading(CardEventActivity activity) {
        View view = activity.loadingView;
        view.setVisibility(View.GONE);
    }

    /**
     * Index 0 is the hidden slot, and 1 to 9 are the visible slots. Any other index gives null.
     * bindTasks uses list positions as indices, so the first task goes to the hidden slot, and a
     * list of eleven tasks leaves the eleventh unbound.
     */
    public final CardEventTaskView getTaskView(int n) {
        CardEventTaskView taskView = null;
        switch (n) {
            case 0:
                taskView = this.taskViewHidden;
                break;
            case 1:
                taskView = this.taskView1;
                break;
            case 2:
                taskView = this.taskView2;
                break;
            case 3:
                taskView = this.taskView3;
                break;
            case 4:
                taskView = this.taskView4;
                break;
            case 5:
                taskView = this.taskView5;
                break;
            case 6:
                taskView = this.taskView6;
                break;
            case 7:
                taskView = this.taskView7;
                break;
            case 8:
                taskView = this.taskView8;
                break;
            case 9:
                taskView = this.taskView9;
                break;
            default:
                break;
        }
        return taskView;
    }

    /**
     * The brief must be non-null, because its id is read at once. A task id still listed in
     * processingTaskIds is only logged, and no screen opens.
     */
    public final void startTask(PaintingTaskBrief already) {
        String taskId = already.getId();
        if (this.processingTaskIds.contains(taskId)) {
            Logger2.debug("CardEventActivity", "Task " + taskId + " is in processing.");
            return;
        }
        // A missing GIF preview or designer name is replaced by an empty string. The task's
        // preview, its designer and whether its type equals 1 are handed to PaintingApplication
        // before the painting screen starts.
        String url = already.getGifPreview();
        if (url == null) {
            url = "";
        }
        String designerName = already.getDesignerName();
        PaintingApplication.Companion.setPreloadItem(
                url,
                already.getPreview(false, false),
                designerName != null ? designerName : "",
                already.getTaskType() == 1, "", false);
        if (FeatureFlags.isDebug()) {
            throw new RuntimeException("Should not be here");
        }
        // The painting screen is told the request comes from "card_event". The is_card_task flag
        // is added only when the new event tab is enabled.
        Intent intent =
                PaintingTaskActivity.createIntent(this, taskId, "card_event", null, null, null, null, null, null);
        Boolean enableNewEventTab = RemoteConfig.enableNewEventTab;
        if (enableNewEventTab) {
            intent.putExtra("is_card_task", true);
        }
        // Started through the wrapper below, which drops a null intent and reports the intent to
        // the brand-safety click detector first.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
    }

    /**
     * Does nothing until an event is loaded. The purchase starts only when CardEventInfo's
     * registry knows eventId; otherwise a retry toast is shown. Every card event uses the same
     * in-app product id. The analytics event records the id of the event on screen, not the
     * argument.
     */
    public final void purchaseEvent(String eventId) {
        CardEventInfo info = this.cardEventInfo;
        if (info == null) {
            return;
        }
        // Stored before the registry check, so the static id changes even when the purchase is
        // refused.
        CardEventActivity.currentEventId = eventId;
        if (CardEventInfo.Companion.getEvent(eventId) != null) {
            BillingViewModel.purchase(this.billingViewModel, this, "1.99_unlock_card_event_pics", "inapp", null, 56);
            Bundle bundle = new Bundle();
            bundle.putString("eventKey", info.getId());
            Analytics.logEvent(bundle, "CardEvent_BuyButton_onClick");
        } else {
            ToastHelper.Companion.makeText(this, R.string.toast_message_fail_try_again, 0).show();
        }
    }

    /**
     * Unlocks every picture of the event, as a spent coupon does. When it is the event on screen,
     * the buttons and task locks are refreshed.
     */
    public final void unlockEvent(String eventId) {
        CardEventInfo info = CardEventInfo.Companion.getEvent(eventId);
        if (info == null) {
            return;
        }
        // Marks every id from the saved task id list, including ids that were already unlocked.
        // That list is filled by updateTaskIdList when the event loads.
        for (String taskId : info.getCardEventSaveInfo().getTaskIdList()) {
            info.recordTaskUnlocked(taskId);
        }
        // The comparison is by reference, so the views refresh only when the unlocked event is the
        // same object this screen shows. Each of the ten slots is then unlocked, bound or not.
        if (info == this.cardEventInfo) {
            this.refreshButtons();
            for (int i = 0; i < 10; i++) {
                CardEventTaskView taskView = this.getTaskView(i);
                if (taskView != null) {
                    taskView.setLock(false);
                }
            }
        }
    }

    /**
     * Needs a loaded event and a tile whose task has the given id. With no matching tile, preview
     * stays null and no dialog opens. If several tiles match, the last one found sets the preview
     * and the task type.
     */
    public final void showUnlockDialog(String taskId) {
        CardEventInfo info = this.cardEventInfo;
        if (info == null) {
            return;
        }
        String preview = null;
        // Used when the matching brief is null. The later null check on preview means this default
        // never reaches the dialog.
        int taskType = 1;
        for (int i = 0; i < 10; i++) {
            CardEventTaskView taskView = getTaskView(i);
            if (taskView != null) {
                PaintingTaskBrief briefTask = taskView.getTaskBrief();
                if (Intrinsics.areEqual(briefTask != null ? briefTask.getId() : null, taskId)) {
                    PaintingTaskBrief previewBrief = taskView.getTaskBrief();
                    preview = previewBrief != null ? previewBrief.getPreview(false, false) : null;
                    PaintingTaskBrief typeBrief = taskView.getTaskBrief();
                    taskType = typeBrief != null ? typeBrief.getTaskType() : 1;
                }
            }
        }
        if (preview != null) {
            String eventId = info.getId();
            if (eventId == null) {
                return;
            }
            UnlockDialogFragment unlockDialogFragment = new UnlockDialogFragment();
            // The dialog cannot be cancelled, so it closes only through its own actions. Those
            // actions report back through the listener below.
            unlockDialogFragment.setCancelable(false);
            Bundle arguments = BundleFactory.bundleOf("id", eventId, "preview_url", preview);
            arguments.putString("task_id", taskId);
            arguments.putInt("task_type", taskType);
            unlockDialogFragment.setArguments(arguments);
            unlockDialogFragment.listener = new UnlockDialogFragment.Listener() {
                @Override
                public final void onDismissed() {
                    // Clearing the flag here lets the back key work again once the dialog is gone.
                    CardEventActivity.this.backPressBlocked = false;
                }

                @Override
                public final void onUnlocked(@NotNull String unlockedTaskId) {
                    // Starts the task on every tile whose brief has the unlocked id. startTask's
                    // processing check keeps the same task from being launched twice.
                    for (int i = 0; i < 10; i++) {
                        CardEventTaskView taskView = CardEventActivity.this.getTaskView(i);
                        if (taskView != null) {
                            PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                            if (Intrinsics.areEqual(taskBrief != null ? taskBrief.getId() : null, unlockedTaskId)) {
                                CardEventActivity.this.startTask(taskBrief);
                            }
                        }
                    }
                }
            };
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            unlockDialogFragment.show(supportFragmentManager, "card_event_unlock");
            // Passing null removes the highlight from every tile.
            this.highlightTask(null);
        }
    }

    /**
     * Matches the three floating buttons to the event's state. Two flags drive it:
     * purchasable/enabled (not all unlocked) and canStart. Example in old-tab mode: 3 saved items
     * against a lottery cost of 5 makes canStart false, so the start button gets its "unable"
     * image and no pulse.
     */
    public final void refreshButtons() {
        CardEventInfo cardEventInfo = this.cardEventInfo;
        if (cardEventInfo == null) {
            return;
        }
        // Get-more and purchase are both enabled exactly when some task is still locked. Each flag
        // picks between the event's normal and "unable" image URLs.
        boolean enabled = !cardEventInfo.isAllUnlocked();
        View vgGetMore = this.vgGetMore;
        vgGetMore.setEnabled(enabled);
        View tvGetMore = this.tvGetMore;
        tvGetMore.setEnabled(enabled);
        String imgGetMore;
        if (enabled) {
            imgGetMore = cardEventInfo.getImgGetMore();
        } else {
            imgGetMore = cardEventInfo.getImgGetMoreUnable();
        }
        if (imgGetMore != null) {
            View vgGetMore2 = this.vgGetMore;
            // Glide refuses loads for a destroyed activity, so the context is checked first. When
            // the check fails, the background is simply left unchanged.
            if (ContextUtil.isAlive(vgGetMore2.getContext())) {
                BackgroundTarget target = new BackgroundTarget(vgGetMore2);
                ((RequestBuilder) GlideRequests.withDefaults(Glide.with(vgGetMore2.getContext()).asDrawable().load(imgGetMore))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
            }
        }
        String imgStartProps;
        if (enabled) {
            imgStartProps = cardEventInfo.getImgStartProps();
        } else {
            imgStartProps = cardEventInfo.getImgStartPropsUnable();
        }
        if (imgStartProps != null) {
            // The event icon is shown only while the event is in its interval and the app is not
            // ad-free. Otherwise the image goes to the optional props icon, which may be absent.
            // With the new event tab on, both use the bundled drawable instead of the URL.
            if (cardEventInfo.isInInterval() && !FeatureFlags.isAdFree()) {
                AppCompatImageView eventIcon = this.eventIcon;
                eventIcon.setVisibility(View.VISIBLE);
                Boolean enableNewEventTab = RemoteConfig.enableNewEventTab;
                if (enableNewEventTab) {
                    this.eventIcon.setImageResource(R.drawable.top_gather_props_icon);
                } else {
                    ImageLoader.load(this.eventIcon, imgStartProps, null);
                }
            } else {
                AppCompatImageView propsIcon = this.propsIcon;
                if (propsIcon != null) {
                    Boolean enableNewEventTab = RemoteConfig.enableNewEventTab;
                    if (enableNewEventTab) {
                        propsIcon.setImageResource(R.drawable.top_gather_props_icon);
                    } else {
                        ImageLoader.load(propsIcon, imgStartProps, null);
                    }
                }
            }
        }
        cardEventInfo.getImgGetMore();
        cardEventInfo.getImgGetMoreUnable();
        boolean isAllUnlocked = cardEventInfo.isAllUnlocked();
        Boolean enableNewEventTab = RemoteConfig.enableNewEventTab;
        boolean canStart;
        // Old tab: the event's saved item count must reach the lottery cost. New tab: the shared
        // prefs count must reach it, or unlimited props must be set. Both also require a locked
        // task. Example: a prefs count of 2 with a cost of 3 gives false unless unlimitedProps is
        // set.
        if (!enableNewEventTab) {
            canStart = cardEventInfo.getCardEventSaveInfo().getItemCount() >= cardEventInfo.getLotteryPropsNum() && !isAllUnlocked;
        } else {
            int propsCount = PrefsUtil.getPrefs().getInt("prefEventsPropsCount", 0);
            canStart = (this.unlimitedProps || propsCount >= cardEventInfo.getLotteryPropsNum()) && !isAllUnlocked;
        }
        View vgStart = this.vgStart;
        // The activated state, not the enabled state, carries canStart. The start button therefore
        // stays clickable when start is impossible.
        vgStart.setActivated(canStart);
        String imgStartButton;
        if (canStart) {
            imgStartButton = cardEventInfo.getImgStartButton();
        } else {
            imgStartButton = cardEventInfo.getImgStartButtonUnable();
        }
        if (imgStartButton != null) {
            View vgStart2 = this.vgStart;
            if (ContextUtil.isAlive(vgStart2.getContext())) {
                BackgroundTarget target = new BackgroundTarget(vgStart2);
                ((RequestBuilder) GlideRequests.withDefaults(Glide.with(vgStart2.getContext()).asDrawable().load(imgStartButton))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
            }
        }
        String imgStartIcon;
        if (canStart) {
            imgStartIcon = cardEventInfo.getImgStartProps();
        } else {
            imgStartIcon = cardEventInfo.getImgStartPropsUnable();
        }
        if (imgStartIcon != null) {
            if (enableNewEventTab) {
                this.eventStartIcon.setImageResource(R.drawable.top_gather_props_icon);
            } else {
                ImageLoader.load(this.eventStartIcon, imgStartIcon, null);
            }
        }
        // Low-end devices never run the pulse animation.
        if (canStart && !PaintingApplication.isLowEndDevice) {
            Object animator = this.startButtonAnimator.getValue();
            ((ValueAnimator) animator).start();
        }
        // With everything unlocked, the start label, count and icon are hidden, and tvX shows the
        // unlocked-all text instead.
        if (isAllUnlocked) {
            View tvStart2 = this.tvStart;
            tvStart2.setVisibility(View.GONE);
            View tvStartCount2 = this.tvStartCount;
            tvStartCount2.setVisibility(View.GONE);
            TextView tvX2 = this.tvX;
            tvX2.setText(getString(R.string.princess_event_unlocked_all));
            View eventStartIcon = this.eventStartIcon;
            eventStartIcon.setVisibility(View.GONE);
        } else {
            View tvStartCount3 = this.tvStartCount;
            tvStartCount3.setEnabled(canStart);
            TextView tvStartCount4 = this.tvStartCount;
            // The new tab shows the infinity sign or the prefs count. The old tab shows the
            // event's own saved item count.
            tvStartCount4.setText(enableNewEventTab.booleanValue()
                    ? this.unlimitedProps ? "\u221e" : String.valueOf(PrefsUtil.getPrefs().getInt("prefEventsPropsCount", 0))
                    : String.valueOf(cardEventInfo.getCardEventSaveInfo().getItemCount()));
        }
        boolean purchasable = !cardEventInfo.isAllUnlocked();
        String imgBuyButton;
        if (purchasable) {
            imgBuyButton = cardEventInfo.getImgBuyButton();
        } else {
            imgBuyButton = cardEventInfo.getImgBuyButtonUnable();
        }
        if (imgBuyButton != null) {
            View vgPurchase = this.vgPurchase;
            if (ContextUtil.isAlive(vgPurchase.getContext())) {
                BackgroundTarget target = new BackgroundTarget(vgPurchase);
                ((RequestBuilder) GlideRequests.withDefaults(Glide.with(vgPurchase.getContext()).asDrawable().load(imgBuyButton))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
            }
        }
        View vgPurchase2 = this.vgPurchase;
        // tvPrice is enabled and disabled with vgPurchase, so the price text matches the button's
        // state.
        vgPurchase2.setEnabled(purchasable);
        View tvPrice = this.tvPrice;
        tvPrice.setEnabled(purchasable);
    }

    /**
     * Highlights exactly the tiles whose brief id equals taskId. A null id, or a tile without a
     * brief, always ends unhighlighted.
     */
    public final void highlightTask(String taskId) {
        for (int i = 0; i < 10; i++) {
            CardEventTaskView taskView = getTaskView(i);
            if (taskView != null) {
                PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                String briefId = taskBrief != null ? taskBrief.getId() : null;
                taskView.setHighlight(taskId != null && Intrinsics.areEqual(briefId, taskId));
            }
        }
    }

    /**
     * Needs a loaded event. A null list changes nothing. A tile is locked unless its task id is in
     * the saved unlocked list. Example: with unlocked ids [b], tasks [a, b] give slot 0 locked and
     * slot 1 unlocked.
     */
    public final void bindTasks(List<PaintingTaskBrief> tasks) {
        CardEventInfo cardEventInfo = this.cardEventInfo;
        if (cardEventInfo == null) {
            return;
        }
        if (tasks != null) {
            int i = 0;
            // List position becomes the slot index. Tiles past the end of the list keep whatever
            // they showed before.
            for (Object item : tasks) {
                PaintingTaskBrief brief = (PaintingTaskBrief) item;
                CardEventTaskView taskView = this.getTaskView(i);
                if (taskView != null) {
                    taskView.setCardEvent(cardEventInfo);
                    taskView.setTask(brief);
                    taskView.setOnClickListener(this.taskClickListener);
                    taskView.setLock(!cardEventInfo.getCardEventSaveInfo().getUnlockedTaskIdList().contains(brief.getId()));
                }
                i = i + 1;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Blocked back presses are dropped without calling super, so the activity stays open.
        if (this.backPressBlocked) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_event);
        Intent intent = getIntent();
        String eventIdExtra = intent != null ? intent.getStringExtra("extra_id") : null;
        // Without an event id nothing can be shown, so the activity closes at once.
        if (eventIdExtra == null) {
            finish();
            return;
        }
        Application application = getApplication();
        ViewModelFactory factory = new ViewModelFactory(application);
        this.eventListViewModel = new ViewModelProvider(this, factory).get(EventListViewModel.class);
        // The observer below runs on each emission of this LiveData while the activity is started.
        LiveData eventData = EventRepository.Companion.loadEvent(eventIdExtra);
        String eventKey = eventIdExtra;
        final class EventInfoObserver extends Lambda implements UnaryFunction {
            @Override
            public final Object invoke(Object o) {
                Resource resource = (Resource) o;
                int ordinal = resource.status.ordinal();
                // Ordinal 0 carries loaded data. Ordinal 1 is a failure: it shows a toast,
                // invalidates the cached request for this id so a later visit refetches it, and
                // closes. Any other ordinal is ignored.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        ToastHelper.Companion.makeText(CardEventActivity.this,
                                R.string.toast_message_failed_to_fetch_picture, 1).show();
                        EventRequest eventLoader = (EventRequest) EventRepository.REQUEST_MAP.get(eventKey);
                        if (eventLoader != null) {
                            eventLoader.invalidate(true);
                        }
                        CardEventActivity.this.finish();
                    }
                } else {
                    CardEventActivity activity = CardEventActivity.this;
                    CardEventInfo eventInfo = (CardEventInfo) resource.data;
                    activity.cardEventInfo = eventInfo;
                    // A success without data closes the screen, just as a failure does.
                    if (eventInfo == null) {
                        activity.finish();
                    } else {
                        // Marks the guide dialog as shown on the first load, so the flag is
                        // already set on later visits.
                        if (!eventInfo.getCardEventSaveInfo().getShownGuideDialog()) {
                            eventInfo.recordShownGuideDialog();
                        }
                        CardEventActivity activity1 = CardEventActivity.this;
                        CardEventInfo info = activity1.cardEventInfo;
                        if (info != null) {
                            Intent intent1 = activity1.getIntent();
                            String idExtra = intent1 != null ? intent1.getStringExtra("extra_id") : null;
                            // The whole view setup depends on the intent still having extra_id.
                            // The billing subscriptions further down only check that an event is
                            // loaded.
                            if (idExtra != null) {
                                SharedPreferences sharedPreferences = activity1.getApplicationContext()
                                        .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                                activity1.unlimitedProps = sharedPreferences.getBoolean("prefIsUnlimitedPropsCount", false);
                                activity1.clContainer = (ConstraintLayout) activity1.findViewById(R.id.cl_container);
                                activity1.ivTitle = (AppCompatImageView) activity1.findViewById(R.id.iv_title);
                                activity1.ivDescription = (AppCompatImageView) activity1.findViewById(R.id.iv_description);
                                activity1.ivDate = (AppCompatImageView) activity1.findViewById(R.id.iv_date);
                                activity1.clTasks = (ConstraintLayout) activity1.findViewById(R.id.cl_tasks);
                                activity1.taskView1 = (CardEventTaskView) activity1.findViewById(R.id.task_1);
                                activity1.taskView2 = (CardEventTaskView) activity1.findViewById(R.id.task_2);
                                activity1.taskView3 = (CardEventTaskView) activity1.findViewById(R.id.task_3);
                                activity1.taskView4 = (CardEventTaskView) activity1.findViewById(R.id.task_4);
                                activity1.taskView5 = (CardEventTaskView) activity1.findViewById(R.id.task_5);
                                activity1.taskView6 = (CardEventTaskView) activity1.findViewById(R.id.task_6);
                                activity1.taskView7 = (CardEventTaskView) activity1.findViewById(R.id.task_7);
                                activity1.taskView8 = (CardEventTaskView) activity1.findViewById(R.id.task_8);
                                activity1.taskView9 = (CardEventTaskView) activity1.findViewById(R.id.task_9);
                                activity1.taskViewHidden = (CardEventTaskView) activity1.findViewById(R.id.task_hidden);
                                activity1.vgGetMore = (ViewGroup) activity1.findViewById(R.id.cl_floating_button_left);
                                activity1.tvGetMore = (AppCompatTextView) activity1.findViewById(R.id.tv_get_more);
                                activity1.vgStart = (ViewGroup) activity1.findViewById(R.id.cl_floating_button_center);
                                activity1.tvStart = (AppCompatTextView) activity1.findViewById(R.id.tv_start);
                                activity1.tvX = (AppCompatTextView) activity1.findViewById(R.id.tv_x);
                                activity1.tvStartCount = (AppCompatTextView) activity1.findViewById(R.id.tv_start_count);
                                activity1.vgPurchase = (ViewGroup) activity1.findViewById(R.id.ll_floating_button_right);
                                activity1.tvPrice = (AppCompatTextView) activity1.findViewById(R.id.tv_price);
                                activity1.tvUnlockAll = (AppCompatTextView) activity1.findViewById(R.id.tv_unlock_all);
                                activity1.ivClose = (AppCompatImageView) activity1.findViewById(R.id.iv_close);
                                activity1.loadingView = activity1.findViewById(R.id.loading);
                                activity1.eventIcon = (AppCompatImageView) activity1.findViewById(R.id.iv_valid_icon);
                                activity1.eventStartIcon = (AppCompatImageView) activity1.findViewById(R.id.iv_start_icon);
                                // Only the old-tab layout can contain these optional views. A
                                // lookup that returns 0 means the layout has no such id, and the
                                // field then stays null.
                                if (!RemoteConfig.enableNewEventTab) {
                                    // These views only exist in some layout variants, so they are looked up by name
                                    int videoIconId = activity1.getResources()
                                            .getIdentifier("iv_video_icon", "id", activity1.getPackageName());
                                    int propsIconId = activity1.getResources()
                                            .getIdentifier("iv_props_icon", "id", activity1.getPackageName());
                                    int freeCountId = activity1.getResources()
                                            .getIdentifier("tv_free_count", "id", activity1.getPackageName());
                                    if (videoIconId != 0) {
                                        activity1.adFreePropsIcon = (AppCompatImageView) activity1.findViewById(videoIconId);
                                    }
                                    if (propsIconId != 0) {
                                        activity1.propsIcon = (AppCompatImageView) activity1.findViewById(propsIconId);
                                    }
                                    if (freeCountId != 0) {
                                        activity1.freeCountText = (AppCompatTextView) activity1.findViewById(freeCountId);
                                    }
                                }
                                // Task slots 7 to 9 are shown only for events with at least seven wallpapers
                                for (int i = 7; i < 10; i++) {
                                    // The raw values 0 and 8 are View.VISIBLE and View.GONE.
                                    View slotView = activity1.getTaskView(i);
                                    if (slotView != null) {
                                        slotView.setVisibility(info.getWallpaperNum() >= 7 ? 0 : 8);
                                    }
                                }
                                int wallpaperNum = info.getWallpaperNum();
                                String background;
                                // Picks six-tile or nine-tile artwork. Example: 6 wallpapers use
                                // the six-tile background, while 7 wallpapers, or a negative
                                // count, use the nine-tile one.
                                if (wallpaperNum >= 0 && wallpaperNum < 7) {
                                    background = info.getBackgroundSix();
                                } else {
                                    background = info.getBackgroundNine();
                                }
                                if (background != null) {
                                    View clContainer = activity1.clContainer;
                                    if (ContextUtil.isAlive(clContainer.getContext())) {
                                        BackgroundTarget target = new BackgroundTarget(clContainer);
                                        ((RequestBuilder) GlideRequests.withDefaults(Glide.with(clContainer.getContext()).asDrawable()
                                                .load(background)).diskCacheStrategy(DiskCacheStrategy.ALL))
                                                .into(target);
                                    }
                                }
                                int wallpaperNum1 = info.getWallpaperNum();
                                String bgLotteryArea;
                                if (wallpaperNum1 >= 0 && wallpaperNum1 < 7) {
                                    bgLotteryArea = info.getBgLotteryAreaSix();
                                } else {
                                    bgLotteryArea = info.getBgLotteryAreaNine();
                                }
                                if (bgLotteryArea != null) {
                                    View clTasks = activity1.clTasks;
                                    if (ContextUtil.isAlive(clTasks.getContext())) {
                                        BackgroundTarget target = new BackgroundTarget(clTasks);
                                        ((RequestBuilder) GlideRequests.withDefaults(Glide.with(clTasks.getContext()).asDrawable()
                                                .load(bgLotteryArea)).diskCacheStrategy(DiskCacheStrategy.ALL))
                                                .into(target);
                                    }
                                }
                                String imgTitle = info.getImgTitle();
                                if (imgTitle != null) {
                                    ImageLoader.load(activity1.ivTitle, imgTitle, null);
                                }
                                // With the new event tab on, the description and date images are
                                // hidden rather than loaded.
                                Boolean enableNewEventTab = RemoteConfig.enableNewEventTab;
                                if (!enableNewEventTab) {
                                    String imgDesc = info.getImgDesc();
                                    if (imgDesc != null) {
                                        ImageLoader.load(activity1.ivDescription, imgDesc, null);
                                    }
                                } else {
                                    activity1.ivDescription.setVisibility(View.GONE);
                                }
                                if (!enableNewEventTab) {
                                    String imgTime = info.getImgTime();
                                    if (imgTime != null) {
                                        ImageLoader.load(activity1.ivDate, imgTime, null);
                                    }
                                } else {
                                    activity1.ivDate.setVisibility(View.GONE);
                                }
                                String floatButtonTextColor = info.getFloatButtonTextColor();
                                if (floatButtonTextColor != null) {
                                    // Color.parseColor throws IllegalArgumentException for a
                                    // string it cannot read. The colour is therefore valid for all
                                    // five labels once this line passes.
                                    int parseColor = Color.parseColor(floatButtonTextColor);
                                    activity1.tvGetMore.setTextColor(parseColor);
                                    activity1.tvStart.setTextColor(parseColor);
                                    activity1.tvX.setTextColor(parseColor);
                                    activity1.tvStartCount.setTextColor(parseColor);
                                    activity1.tvUnlockAll.setTextColor(parseColor);
                                    // The free-count widgets are coloured and shown only when a
                                    // text colour is given and the event is outside its interval
                                    // or the app is ad-free. Example: an ad-free props number of 3
                                    // shows "x3", and the get-more label becomes "get".
                                    if (!info.isInInterval() || FeatureFlags.isAdFree()) {
                                        ImageView adFreePropsIcon = activity1.adFreePropsIcon;
                                        if (adFreePropsIcon != null) {
                                            adFreePropsIcon.setImageTintList(ColorStateList.valueOf(parseColor));
                                        }
                                        TextView freeCountText = activity1.freeCountText;
                                        if (freeCountText != null) {
                                            freeCountText.setTextColor(parseColor);
                                        }
                                        StringBuilder builder = StringBuilders.of("x").append(info.getAdFreePropsNum());
                                        TextView freeCountText1 = activity1.freeCountText;
                                        if (freeCountText1 != null) {
                                            freeCountText1.setText(builder);
                                        }
                                        activity1.tvGetMore.setText(activity1.getResources().getString(R.string.get));
                                        View freeCountView = activity1.freeCountText;
                                        if (freeCountView != null) {
                                            freeCountView.setVisibility(View.VISIBLE);
                                        }
                                        View adFreePropsView = activity1.adFreePropsIcon;
                                        if (adFreePropsView != null) {
                                            adFreePropsView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                CardEventInfo currentInfo = activity1.cardEventInfo;
                                // The first binding uses the event's resource list before the id
                                // list is stored. A second binding follows at the end of this
                                // observer.
                                activity1.bindTasks(currentInfo != null ? currentInfo.getResList() : null);
                                // Each button listener receives the activity, together with the
                                // loaded event or the event id from the intent.
                                activity1.vgGetMore.setOnClickListener(new MultiClickListener(0, activity1, info));
                                activity1.vgStart.setOnClickListener(new ViewClickDispatcher(1, activity1, info));
                                activity1.vgPurchase.setOnClickListener(new MultiActionClickListener(0, activity1, idExtra));
                                activity1.ivClose.setOnClickListener(v -> activity1.finish());
                                // Runs after all views are assigned, because refreshButtons uses
                                // them without null checks.
                                activity1.refreshButtons();
                                // Subscribes to unlock and props updates, tied to this activity's
                                // lifecycle, so the callbacks stop when it is destroyed.
                                LiveData unlockData = new ViewModelProvider(activity1).get(LiveDataViewModel.class).liveData;
                                TaskStateCallback taskStateCallback = new TaskStateCallback(activity1);
                                unlockData.observe(activity1, new ObserverAdapter(taskStateCallback));
                                LiveData propsData = (activity1.propsViewModel = new ViewModelProvider(activity1).get(PropsViewModel.class)).getPropsData();
                                PropsStateCallback propsStateCallback = new PropsStateCallback(activity1);
                                propsData.observe(activity1, new ObserverAdapter(propsStateCallback));
                            }
                        }
                        CardEventActivity activity2 = CardEventActivity.this;
                        CardEventInfo purchaseInfo = activity2.cardEventInfo;
                        if (purchaseInfo != null) {
                            // The billing state, product details and the event's purchase stream
                            // each get a callback bound to this activity. purchaseEvent later uses
                            // billingViewModel, which is assigned here.
                            LiveData billingState = (activity2.billingViewModel = new ViewModelProvider(activity2).get(BillingViewModel.class)).purchaseState;
                            BillingStateCallback billingStateCallback = new BillingStateCallback(activity2);
                            billingState.observe(activity2, new ObserverAdapter(billingStateCallback));
                            activity2.billingViewModel.productDetails.observe(activity2, new ObserverAdapter(new ProductDetailsCallback(activity2)));
                            LiveData purchaseLiveData = purchaseInfo.getPurchaseLiveData();
                            CardEventPurchaseHandler purchaseHandler = new CardEventPurchaseHandler(activity2, purchaseInfo);
                            purchaseLiveData.observe(activity2, new ObserverAdapter(purchaseHandler));
                        }
                        List<PaintingTaskBrief> resList = eventInfo.getResList();
                        CardEventActivity activity3 = CardEventActivity.this;
                        // Copies the task ids in list order. Saving them with updateTaskIdList
                        // gives unlockEvent the list it walks later. The list size is used as the
                        // initial capacity, with 10 as the default.
                        ArrayList<String> taskIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(resList, 10));
                        Iterator<PaintingTaskBrief> iterator = resList.iterator();
                        while (iterator.hasNext()) {
                            taskIds.add(iterator.next().getId());
                        }
                        eventInfo.updateTaskIdList(taskIds);
                        activity3.bindTasks(resList);
                        // The show event is logged only when the launcher supplied extra_from.
                        String from = CardEventActivity.this.getIntent().getStringExtra("extra_from");
                        if (from != null) {
                            Bundle bundle = BundleFactory.bundleOf("from", from);
                            bundle.putString("eventKey", eventInfo.getId());
                            Analytics.logEvent(bundle, "CardEvent_show");
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            public EventInfoObserver() {
                super(1);
            }
        }
        EventInfoObserver eventInfoObserver = new EventInfoObserver();
        eventData.observe(this, new ObserverAdapter(eventInfoObserver));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.lifecycleGuardA.destroy();
        this.lifecycleGuardB.destroy();
    }

    @Override
    public final void onPause() {
        // Leaving the foreground cancels any countdown, lets the back key work again and
        // deactivates both ad spaces.
        super.onPause();
        this.isResumed = false;
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.backPressBlocked = false;
        this.lifecycleGuardA.active = false;
        this.lifecycleGuardB.active = false;
    }

    /**
     * Re-reads the saved event state each time the screen returns, for example after painting.
     * This keeps buttons and locks current even when no LiveData fired. Before the event loads,
     * only the flags change.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
        this.lifecycleGuardA.active = true;
        this.lifecycleGuardB.active = true;
        CardEventInfo cardEventInfo = this.cardEventInfo;
        if (cardEventInfo == null) {
            return;
        }
        this.refreshButtons();
        for (int i = 0; i < 10; i++) {
            CardEventTaskView next = this.getTaskView(i);
            if (next != null) {
                List unlockedTaskIdList = cardEventInfo.getCardEventSaveInfo().getUnlockedTaskIdList();
                PaintingTaskBrief taskBrief = next.getTaskBrief();
                // containsElement takes a null id, so a tile without a brief ends up locked.
                next.setLock(!CollectionUtils.containsElement(unlockedTaskIdList, taskBrief != null ? taskBrief.getId() : null));
            }
        }
    }

    /**
     * Logs the call and hands the intent to the brand-safety click detector before starting it. A
     * null intent is dropped without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch is reported to the touch detector before normal dispatch, and the return
        // value is unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public static final class IntentFactory {
        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity context, @NotNull EventItem event, @NotNull String from) {
            Intent intent = new Intent(context, CardEventActivity.class);
            intent.putExtra("extra_id", event.getId());
            intent.putExtra("extra_from", from);
            return intent;
        }
    }
}
