/*
 * Shows a non-cancelable event dialog with six visible task tiles and one hidden tile, a date
 * range and three floating buttons whose states follow the process-wide PrincessEventInfo (heart
 * count, unlocked ids, all-unlocked flag). Factory.newInstance stores the event in that shared
 * info and passes the dates and the source through arguments. onCreate loads the ad space,
 * observes billing state and logs a show event; onViewCreated binds the views, renders the dates,
 * attaches click listeners and subscribes to the task-list, shared live-data and event view
 * models. onResume refreshes the buttons and tile locks, and onPause cancels the countdown timer.
 * showUnlockDialog opens a child GetImageDialog whose unlock callback goes back through
 * openPaintingTask to start the painting activity; every method that reads the view fields throws
 * if onViewCreated has not bound them.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ActivityActionClickListener;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaces;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BannerPaintingObserver;
import com.ixvonix.lib.BillingStateCallback;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.EventDataCallback;
import com.ixvonix.lib.EventViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FragmentActionClickListener;
import com.ixvonix.lib.FragmentAnimatorUpdateListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.LiveDataViewModel;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.MultiActionClickListener;
import com.ixvonix.lib.ProductDetailsCallback;
import com.ixvonix.lib.Provider;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.RotatingHintTimer;
import com.ixvonix.lib.SharedLiveDataCallback;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.UnaryFunction;
import com.ixvonix.lib.ViewClickListener;
import com.ixvonix.lib.ViewModelFactory;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.norsalix.art.view.PrincessEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrincessEventFragment extends BaseEventDialog {

    /**
     * Log tag for the in-processing debug message in openPaintingTask.
     */
    public static final String TAG = PrincessEventFragment.class.getSimpleName();

    /**
     * Ids checked by openPaintingTask: a task whose id is in this set is not opened, and only a
     * debug line is logged; insertion order is kept and duplicates collapse.
     */
    @NotNull
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet<>();

    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfos = new ArrayList<>();

    /**
     * Pulse animator for the start group, created on first access in updateButtons and reused
     * afterwards, so each later start replays the same instance.
     */
    @NotNull
    public final Lazy startButtonAnimator$delegate;

    /**
     * One ad space per fragment instance: loaded in onCreate, marked active between onResume and
     * onPause, and destroyed in onDestroyView.
     */
    @NotNull
    public AdSpace adHelper = AdSpaces.getEnterDetailUnlockAdSpace();
    public BillingViewModel billingViewModel;
    public AppCompatImageView closeIcon;
    public AppCompatTextView dateText;

    @NotNull
    public final ViewClickListener dismissCallback;
    public EventViewModel eventViewModel;
    public ConstellationsRewardTaskAnimationView rewardTaskAnimationView;

    /**
     * May stay null; onPause cancels it only when it has been set.
     */
    @Nullable
    public RotatingHintTimer countdownTimer;
    public ViewGroup getMoreGroup;
    public AppCompatTextView getMoreText;
    public View loadingView;
    /**
     * Cleared in onPause together with cancelling the timer, so the flag does not stay true while
     * the countdown is stopped.
     */
    public boolean isCountdownRunning;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;
    /**
     * The six visible tiles and the hidden one are reached by index through getPrincessTaskView in
     * every loop over tiles.
     */
    public PrincessEventTaskView princessTaskView1;
    public PrincessEventTaskView princessTaskView2;
    public PrincessEventTaskView princessTaskView3;
    public PrincessEventTaskView princessTaskView4;
    public PrincessEventTaskView princessTaskView5;
    public PrincessEventTaskView princessTaskView6;
    public PrincessEventTaskView princessTaskViewHidden;
    public AppCompatTextView priceText;
    public ViewGroup purchaseGroup;
    public AppCompatTextView startCountText;
    public ViewGroup startGroup;
    public AppCompatTextView startText;
    public AppCompatTextView xText;

    /**
     * Entry point that fills both the shared event info and the arguments that onCreate and
     * onViewCreated later read.
     */
    public static final class Factory {
        @NotNull
        public static PrincessEventFragment newInstance(@NotNull EventItem event, @NotNull String from) {
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(from, "from");
            PrincessEventFragment princessEventFragment = new PrincessEventFragment();
            // Back press and outside taps do not dismiss the dialog; closing goes through the
            // close icon listener set in onViewCreated.
            princessEventFragment.setCancelable(false);
            // Writes to the shared PrincessEventInfo rather than the fragment, so creating a
            // second fragment replaces the event for both.
            PrincessEventInfo.Companion.getPrincessEventInfo().setEvent(event);
            Bundle bundle = new Bundle();
            // onViewCreated reads these back as slash-separated year/month/day; a missing key
            // falls back to a fixed default there.
            bundle.putString("extra_start_date", event.getStartDate());
            bundle.putString("extra_end_date", event.getEndDate());
            // Read in onCreate as the source of the show analytics event; when it is absent, no
            // event is logged.
            bundle.putString("extra_from", from);
            princessEventFragment.setArguments(bundle);
            return princessEventFragment;
        }
    }

    /**
     * Only prepares the lazy animator and the dismiss callback; views and view models are bound
     * later in the lifecycle.
     */
    public PrincessEventFragment() {
        // Pulses the start button a few times before it settles.
        final class StartButtonAnimatorProvider extends Lambda implements Provider {
            StartButtonAnimatorProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Seven keyframes give six equal segments over 1000 ms, so each dip to 0.9 and
                // back takes about 333 ms, three times in all, starting 500 ms after start().
                ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);
                PrincessEventFragment princessEventFragment = PrincessEventFragment.this;
                // Both listeners hold a reference to this fragment.
                ofFloat.addUpdateListener(new FragmentAnimatorUpdateListener(princessEventFragment, 3));
                ofFloat.addListener(new StartButtonAnimatorListener(princessEventFragment));
                // A repeat count of 0 means one run; the pulse plays again only when updateButtons
                // starts it again.
                ofFloat.setRepeatCount(0);
                ofFloat.setStartDelay(500L);
                ofFloat.setDuration(1000L);
                return ofFloat;
            }
        }
        Lazy animatorLazy;
        // Nothing is allocated until the first getValue call in updateButtons.
        animatorLazy = LazyFactory.lazy(new StartButtonAnimatorProvider());
        this.startButtonAnimator$delegate = animatorLazy;
        this.dismissCallback = new ViewClickListener(this, 27);
    }

    // Index 0 is the hidden task, 1 to 6 are the visible ones.
    public final PrincessEventTaskView getPrincessTaskView(int i) {
        // Returns null for any index outside 0 to 6. For an index inside that range it returns the
        // bound view, or throws if onViewCreated has not bound it, so loops over 0 to 6 get a view
        // for every index once the views exist.
        PrincessEventTaskView princessEventTaskView = null;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i == 6) {
                                    princessEventTaskView = this.princessTaskView6;
                                    if (princessEventTaskView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("princessTaskView6");
                                        throw null;
                                    }
                                }
                            } else {
                                princessEventTaskView = this.princessTaskView5;
                                if (princessEventTaskView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView5");
                                    throw null;
                                }
                            }
                        } else {
                            princessEventTaskView = this.princessTaskView4;
                            if (princessEventTaskView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("princessTaskView4");
                                throw null;
                            }
                        }
                    } else {
                        princessEventTaskView = this.princessTaskView3;
                        if (princessEventTaskView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("princessTaskView3");
                            throw null;
                        }
                    }
                } else {
                    princessEventTaskView = this.princessTaskView2;
                    if (princessEventTaskView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("princessTaskView2");
                        throw null;
                    }
                }
            } else {
                princessEventTaskView = this.princessTaskView1;
                if (princessEventTaskView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView1");
                    throw null;
                }
            }
        } else {
            princessEventTaskView = this.princessTaskViewHidden;
            if (princessEventTaskView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("princessTaskViewHidden");
                throw null;
            }
        }
        return princessEventTaskView;
    }

    /**
     * Does nothing when detached from an activity or when the id is already in processingTaskIds.
     * Otherwise it preloads the preview data, launches the painting activity with source
     * princess_event and hides the reward animation view.
     */
    public final void openPaintingTask(PaintingTaskBrief paintingTaskBrief) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String id = paintingTaskBrief.getId();
        if (this.processingTaskIds.contains(id)) {
            Logger2.debug(TAG, "Task " + id + " is in processing.");
            return;
        }
        PaintingApplication.Companion appHelper = PaintingApplication.Companion;
        String gifPreview = paintingTaskBrief.getGifPreview();
        // A null gif preview and a null designer name are replaced with empty strings before
        // preloading.
        if (gifPreview == null) {
            gifPreview = "";
        }
        String preview = paintingTaskBrief.getPreview(false, false);
        String designerName = paintingTaskBrief.getDesignerName();
        if (designerName == null) {
            designerName = "";
        }
        // Task type 1 is passed as true and any other type as false.
        PaintingApplication.Companion.setPreloadItem(gifPreview, preview, designerName, paintingTaskBrief.getTaskType() == 1, "", false);
        // In restricted mode the method throws instead of launching, after the preload item has
        // already been set.
        if (FeatureFlags.isRestrictedMode()) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw new RuntimeException("Should not be here");
        }
        // The launch goes through the helper at the end of the class, which returns silently on a
        // null intent.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity,
                PaintingTaskActivity.createIntent(activity, id, "princess_event", null, null, null, null, null, null));
        // The reward animation is hidden after the launch; if the views were never bound, this
        // throws rather than skipping.
        ConstellationsRewardTaskAnimationView constellationsRewardTaskAnimationView = this.rewardTaskAnimationView;
        if (constellationsRewardTaskAnimationView != null) {
            constellationsRewardTaskAnimationView.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardTaskAnimationView");
            throw null;
        }
    }

    /**
     * Throws if called before onViewCreated has bound the loading view.
     */
    public final void hideLoading() {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    /**
     * Scans all seven tiles for the one holding taskId; if several match, the last match's preview
     * and type win. When no tile matches, previewUrl stays null and no dialog is shown.
     */
    public final void showUnlockDialog(final String taskId) {
        // Starts at 1 and stays 1 if the matching tile's brief reads as null.
        int taskType = 1;
        String previewUrl = null;
        for (int i = 0; i < 7; i++) {
            PrincessEventTaskView princessTaskView = getPrincessTaskView(i);
            if (princessTaskView != null) {
                PaintingTaskBrief taskBrief = princessTaskView.getTaskBrief();
                if (Intrinsics.areEqual(taskBrief != null ? taskBrief.getId() : null, taskId)) {
                    PaintingTaskBrief previewBrief = princessTaskView.getTaskBrief();
                    previewUrl = previewBrief != null ? previewBrief.getPreview(false, false) : null;
                    PaintingTaskBrief typeBrief = princessTaskView.getTaskBrief();
                    taskType = typeBrief != null ? typeBrief.getTaskType() : 1;
                }
            }
        }
        if (previewUrl != null) {
            // The dialog is non-cancelable and gets the preview url, the task id and the task type
            // through its arguments.
            GetImageDialog getImageDialog = new GetImageDialog();
            getImageDialog.setCancelable(false);
            Bundle bundle = BundleFactory.bundleOf("preview_url", previewUrl, "task_id", taskId);
            bundle.putInt("task_type", taskType);
            getImageDialog.setArguments(bundle);
            // Opens the unlocked task once the dialog confirms it.
            final class UnlockCallback extends Lambda implements UnaryFunction {
                UnlockCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(Object it) {
                    // The dialog's string argument is only checked for null and cast. The taskId
                    // captured from showUnlockDialog decides which tile opens, and every matching
                    // tile triggers openPaintingTask.
                    Intrinsics.checkNotNullParameter((String) it, "it");
                    for (int i = 0; i < 7; i++) {
                        PrincessEventFragment fragment = PrincessEventFragment.this;
                        PrincessEventTaskView princessTaskView = fragment.getPrincessTaskView(i);
                        if (princessTaskView != null) {
                            PaintingTaskBrief taskBrief = princessTaskView.getTaskBrief();
                            if (Intrinsics.areEqual(taskBrief != null ? taskBrief.getId() : null, taskId)) {
                                fragment.openPaintingTask(taskBrief);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            getImageDialog.onUnlock = new UnlockCallback();
            // Shown on the child fragment manager, so the unlock dialog is tied to this dialog's
            // lifecycle.
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            getImageDialog.show(childFragmentManager, "princess_event_unlock");
            // Clears every tile highlight once the dialog has been shown.
            highlightTask(null);
        }
    }

    /**
     * Recomputes the three button states from the shared event info. Example: with 299 hearts and
     * tasks left, get-more and purchase are enabled, start is not activated and the count reads
     * 299. With 300 hearts, start is activated and the pulse plays. When all tasks are unlocked,
     * get-more and purchase are disabled, start is deactivated, the start text and count are
     * hidden, and the all-unlocked message is shown.
     */
    public final void updateButtons() {
        PrincessEventInfo.Companion companion = PrincessEventInfo.Companion;
        boolean canStart = true;
        boolean canGetMore = !companion.getPrincessEventInfo().isAllUnlocked();
        View view = this.getMoreGroup;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
            throw null;
        }
        // The group and its text are toggled together so the label matches the container's enabled
        // state.
        view.setEnabled(canGetMore);
        View view2 = this.getMoreText;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGetMore");
            throw null;
        }
        view2.setEnabled(canGetMore);
        boolean isAllUnlocked = companion.getPrincessEventInfo().isAllUnlocked();
        // Starting needs at least 300 hearts and a task left to unlock.
        if (companion.getPrincessEventInfo().getHeartCount() < 300 || isAllUnlocked) {
            canStart = false;
        }
        View view3 = this.startGroup;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        // Start is marked through the activated state; its enabled state is not changed here.
        view3.setActivated(canStart);
        if (canStart) {
            // The first access creates the animator; later calls start the same instance again.
            Object value = this.startButtonAnimator$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-startButtonAnimator>(...)");
            ((ValueAnimator) value).start();
        }
        if (isAllUnlocked) {
            View view4 = this.startText;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStart");
                throw null;
            }
            view4.setVisibility(View.GONE);
            View view5 = this.startCountText;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            view5.setVisibility(View.GONE);
            TextView view6 = this.xText;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvX");
                throw null;
            }
            // In the all-unlocked case the x label takes the message, and the count text keeps
            // whatever it showed before.
            view6.setText(getString(R.string.princess_event_unlocked_all));
        } else {
            View view7 = this.startCountText;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            view7.setEnabled(canStart);
            TextView view8 = this.startCountText;
            if (view8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            // Shows the raw heart count without formatting; for example, 1250 appears as 1250.
            view8.setText(String.valueOf(companion.getPrincessEventInfo().getHeartCount()));
        }
        // Purchase follows the same rule as get-more: enabled only while some task is still
        // locked.
        boolean canPurchase = !companion.getPrincessEventInfo().isAllUnlocked();
        View view9 = this.purchaseGroup;
        if (view9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
            throw null;
        }
        view9.setEnabled(canPurchase);
        View view10 = this.priceText;
        if (view10 != null) {
            view10.setEnabled(canPurchase);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
            throw null;
        }
    }

    /**
     * Passing null turns off every highlight. Otherwise only the tiles whose brief id equals
     * taskId are highlighted, and all others, including tiles with no brief, are switched off.
     */
    public final void highlightTask(String taskId) {
        for (int i = 0; i < 7; i++) {
            PrincessEventTaskView princessTaskView = getPrincessTaskView(i);
            if (princessTaskView != null) {
                PaintingTaskBrief taskBrief = princessTaskView.getTaskBrief();
                String id = taskBrief != null ? taskBrief.getId() : null;
                princessTaskView.setHighlight(taskId != null && Intrinsics.areEqual(id, taskId));
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, paired here with a transparent theme.
        setStyle(1, R.style.TransparentTheme);
        initDialog();
        FragmentActivity activity = getActivity();
        // When the fragment is not attached, no ad load is attempted here.
        if (activity != null) {
            this.adHelper.load(activity, null);
        }
        // Scoped to this fragment, so the billing view model is cleared when the fragment is
        // destroyed.
        BillingViewModel billingViewModel = (BillingViewModel) new ViewModelProvider(this).get(BillingViewModel.class);
        this.billingViewModel = billingViewModel;
        // Observed with the fragment as lifecycle owner, so callbacks arrive only while it is at
        // least started and stop on destroy.
        billingViewModel.purchaseState.observe(this, new FunctionObserver(new BillingStateCallback(this)));
        BillingViewModel billingViewModel2 = this.billingViewModel;
        if (billingViewModel2 != null) {
            billingViewModel2.productDetails.observe(this, new FunctionObserver(new ProductDetailsCallback(this)));
            Bundle arguments = getArguments();
            // Missing arguments skip only the analytics event; both billing observers are already
            // registered by this point.
            if (arguments == null) {
                return;
            }
            String string = arguments.getString("extra_from");
            if (string != null) {
                Context context = Analytics.context;
                // The source string set by the factory becomes the from parameter of the show
                // event.
                Bundle eventBundle = BundleUtils.bundleOf("from", string);
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(eventBundle, "PrincessEvent_show");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the container; the dialog window hosts the inflated layout.
        return layoutInflater.inflate(R.layout.fragment_princess_event, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the load in onCreate; creating a new view alone does not load the ad again.
        this.adHelper.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        // Any existing countdown timer is cancelled on every pause and the running flag is
        // cleared, so a resume begins with the timer stopped.
        RotatingHintTimer rotatingHintTimer = this.countdownTimer;
        if (rotatingHintTimer != null) {
            rotatingHintTimer.cancel();
        }
        this.isCountdownRunning = false;
        // The ad space stays inactive until the next onResume.
        this.adHelper.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        // Reads the views bound in onViewCreated and throws if they were not bound, for example
        // after onViewCreated returned early with no activity.
        updateButtons();
        for (int i = 0; i < 7; i++) {
            PrincessEventTaskView princessTaskView = getPrincessTaskView(i);
            if (princessTaskView != null) {
                // Locks are recomputed from the shared unlocked-id list on every resume, so
                // changes made to the list while paused appear on return.
                List<String> unlockedTaskIdList = PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList();
                PaintingTaskBrief taskBrief = princessTaskView.getTaskBrief();
                // A tile is locked when its brief id is absent from the list; for example, with
                // list [a, b] a tile with id c is locked and a tile with id a is unlocked.
                princessTaskView.setLock(!CollectionUtils.containsElement(unlockedTaskIdList, taskBrief != null ? taskBrief.getId() : null));
            }
        }
        this.adHelper.active = true;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // Without an activity, no view is bound and nothing is wired, so later calls that read the
        // views would throw.
        if (activity == null) {
            return;
        }
        // Each lookup is cast to its exact widget type; a layout with a different widget type
        // fails here with ClassCastException.
        View dateView = view.findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(dateView, "view.findViewById(R.id.tv_date)");
        this.dateText = (AppCompatTextView) dateView;
        View taskView1 = view.findViewById(R.id.princess_task_1);
        Intrinsics.checkNotNullExpressionValue(taskView1, "view.findViewById(R.id.princess_task_1)");
        this.princessTaskView1 = (PrincessEventTaskView) taskView1;
        View taskView2 = view.findViewById(R.id.princess_task_2);
        Intrinsics.checkNotNullExpressionValue(taskView2, "view.findViewById(R.id.princess_task_2)");
        this.princessTaskView2 = (PrincessEventTaskView) taskView2;
        View taskView3 = view.findViewById(R.id.princess_task_3);
        Intrinsics.checkNotNullExpressionValue(taskView3, "view.findViewById(R.id.princess_task_3)");
        this.princessTaskView3 = (PrincessEventTaskView) taskView3;
        View taskView4 = view.findViewById(R.id.princess_task_4);
        Intrinsics.checkNotNullExpressionValue(taskView4, "view.findViewById(R.id.princess_task_4)");
        this.princessTaskView4 = (PrincessEventTaskView) taskView4;
        View taskView5 = view.findViewById(R.id.princess_task_5);
        Intrinsics.checkNotNullExpressionValue(taskView5, "view.findViewById(R.id.princess_task_5)");
        this.princessTaskView5 = (PrincessEventTaskView) taskView5;
        View taskView6 = view.findViewById(R.id.princess_task_6);
        Intrinsics.checkNotNullExpressionValue(taskView6, "view.findViewById(R.id.princess_task_6)");
        this.princessTaskView6 = (PrincessEventTaskView) taskView6;
        View hiddenTaskView = view.findViewById(R.id.princess_task_hidden);
        Intrinsics.checkNotNullExpressionValue(hiddenTaskView, "view.findViewById(R.id.princess_task_hidden)");
        this.princessTaskViewHidden = (PrincessEventTaskView) hiddenTaskView;
        View getMoreGroupView = view.findViewById(R.id.cl_floating_button_left);
        Intrinsics.checkNotNullExpressionValue(getMoreGroupView, "view.findViewById(R.id.cl_floating_button_left)");
        this.getMoreGroup = (ViewGroup) getMoreGroupView;
        View getMoreTextView = view.findViewById(R.id.tv_get_more);
        Intrinsics.checkNotNullExpressionValue(getMoreTextView, "view.findViewById(R.id.tv_get_more)");
        this.getMoreText = (AppCompatTextView) getMoreTextView;
        View startGroupView = view.findViewById(R.id.cl_floating_button_center);
        Intrinsics.checkNotNullExpressionValue(startGroupView, "view.findViewById(R.id.cl_floating_button_center)");
        this.startGroup = (ViewGroup) startGroupView;
        View startTextView = view.findViewById(R.id.tv_start);
        Intrinsics.checkNotNullExpressionValue(startTextView, "view.findViewById(R.id.tv_start)");
        this.startText = (AppCompatTextView) startTextView;
        View xTextView = view.findViewById(R.id.tv_x);
        Intrinsics.checkNotNullExpressionValue(xTextView, "view.findViewById(R.id.tv_x)");
        this.xText = (AppCompatTextView) xTextView;
        View startCountView = view.findViewById(R.id.tv_start_count);
        Intrinsics.checkNotNullExpressionValue(startCountView, "view.findViewById(R.id.tv_start_count)");
        this.startCountText = (AppCompatTextView) startCountView;
        View purchaseGroupView = view.findViewById(R.id.ll_floating_button_right);
        Intrinsics.checkNotNullExpressionValue(purchaseGroupView, "view.findViewById(R.id.ll_floating_button_right)");
        this.purchaseGroup = (ViewGroup) purchaseGroupView;
        View priceView = view.findViewById(R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(priceView, "view.findViewById(R.id.tv_price)");
        this.priceText = (AppCompatTextView) priceView;
        View closeView = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.iv_close)");
        this.closeIcon = (AppCompatImageView) closeView;
        View rewardView = view.findViewById(R.id.reward_animation_view);
        Intrinsics.checkNotNullExpressionValue(rewardView, "view.findViewById(R.id.reward_animation_view)");
        this.rewardTaskAnimationView = (ConstellationsRewardTaskAnimationView) rewardView;
        View loadingFound = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(loadingFound, "view.findViewById(R.id.loading)");
        this.loadingView = loadingFound;
        // Missing arguments and missing keys both fall back to a fixed default string.
        Bundle arguments = getArguments();
        String startDate = "2023/4/28";
        if (arguments != null) {
            String startArg = arguments.getString("extra_start_date");
            if (startArg == null) {
                startArg = "2023/4/28";
            }
            startDate = startArg;
        }
        Bundle arguments2 = getArguments();
        String endDate = "2023/5/5";
        if (arguments2 != null) {
            String endArg = arguments2.getString("extra_end_date");
            if (endArg == null) {
                endArg = "2023/5/5";
            }
            endDate = endArg;
        }
        // Dates come as year/month/day; only month and day are shown.
        Iterable startParts = StringUtils.split(startDate, new String[]{"/"});
        // Every part is parsed with Integer.parseInt; for example, parts 10, 3, 7 give month 3 and
        // day 7. Fewer than three parts throws IndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(startParts, 10));
        Iterator it = startParts.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(Integer.parseInt((String) it.next())));
        }
        int startMonth = ((Number) arrayList.get(1)).intValue();
        int startDay = ((Number) arrayList.get(2)).intValue();
        Iterable endParts = StringUtils.split(endDate, new String[]{"/"});
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(endParts, 10));
        Iterator it2 = endParts.iterator();
        while (it2.hasNext()) {
            arrayList2.add(Integer.valueOf(Integer.parseInt((String) it2.next())));
        }
        int endMonth = ((Number) arrayList2.get(1)).intValue();
        int endDay = ((Number) arrayList2.get(2)).intValue();
        TextView dateTextView = this.dateText;
        if (dateTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDate");
            throw null;
        }
        // Start month, start day, end month and end day fill the format string in that order; the
        // year is not shown.
        dateTextView.setText(getString(R.string.easter_date, Integer.valueOf(startMonth), Integer.valueOf(startDay), Integer.valueOf(endMonth), Integer.valueOf(endDay)));
        View view3 = this.getMoreGroup;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
            throw null;
        }
        // The three floating buttons get listeners holding this fragment and the activity; the
        // close icon's listener holds only the fragment.
        view3.setOnClickListener(new MultiActionClickListener(5, this, activity));
        View view4 = this.startGroup;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        view4.setOnClickListener(new ClickHandler2(5, this, activity));
        View view5 = this.purchaseGroup;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
            throw null;
        }
        view5.setOnClickListener(new ActivityActionClickListener(7, this, activity));
        AppCompatImageView appCompatImageView = this.closeIcon;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            throw null;
        }
        appCompatImageView.setOnClickListener(new FragmentActionClickListener(this, 6));
        // A second activity check guards the view model wiring on its own.
        FragmentActivity activity2 = getActivity();
        if (activity2 == null) {
            return;
        }
        Application application = activity2.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        // The task list view model is scoped to this fragment and built through a factory given
        // the application and a fixed string argument.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelFactory(application, "5iKwYwQcOQ", null, 12));
        ((TaskListViewModel) viewModelProvider.get(TaskListViewModel.class)).getTaskList().observe(this, new BannerPaintingObserver(5, this, activity2));
        ((LiveDataViewModel) new ViewModelProvider(activity2).get(LiveDataViewModel.class)).liveData.observe(this, new FunctionObserver(new SharedLiveDataCallback(this)));
        // The event and shared live-data view models are scoped to the activity, so they are
        // shared with other fragments of that activity and outlive this dialog.
        EventViewModel eventViewModel = (EventViewModel) new ViewModelProvider(activity2).get(EventViewModel.class);
        this.eventViewModel = eventViewModel;
        eventViewModel.getEventData().observe(this, new FunctionObserver(new EventDataCallback(this)));
    }

    /**
     * Logs a fixed debug line and returns without starting anything when the intent is null.
     * Otherwise it reports the intent to BrandSafetyUtils.detectAdClick and then calls
     * Context.startActivity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
