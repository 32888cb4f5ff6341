package com.norsalix.art.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ActionRunnable;
import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaces;
import com.ixvonix.lib.CardAwardAnimator;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.DispatchRunnable;
import com.ixvonix.lib.DispatchRunnable4;
import com.ixvonix.lib.GroupListAdapter;
import com.ixvonix.lib.HintViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.HintsAnimator;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.PageLoadCallback;
import com.ixvonix.lib.PageRenderer;
import com.ixvonix.lib.PreferenceChangeListener;
import com.ixvonix.lib.ProgressHolder;
import com.ixvonix.lib.RewardGrantListener;
import com.ixvonix.lib.SectionGroupFillCallable;
import com.ixvonix.lib.SectionGroupFillObserver;
import com.ixvonix.lib.ScreenUpdateObserver;
import com.ixvonix.lib.SingleResultObserver;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;
import com.norsalix.art.view.PaintingRevealImageView;
import com.norsalix.art.view.PaintingTaskView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

/**
 * The painting screen: shows one task in the zoomable task view with its colour groups below,
 * fills what the user taps, counts the progress, spends and rewards hints, and opens the task
 * finished screen once every section is painted.
 */
public final class PaintingTaskActivity extends BaseActivity {

    public PaintingTaskView taskView;
    public PaintingRevealImageView ivSectionReveal;
    public ImageView ivTouchAnimation;
    public ImageView ivResetScale;
    @Nullable
    public TextView tvProgress;
    @Nullable
    public ProgressBar progressBar;
    @Nullable
    public View clGuide;
    @Nullable
    public View hintGuideView;
    @Nullable
    public Animator hintGuideAnimator;
    @Nullable
    public View cardAwardView;
    public TextView tvHintCount;
    public GroupListAdapter groupListAdapter;

    @Nullable
    public PaintingTask paintingTask;
    @Nullable
    public PageRenderer pageRenderer;
    @Nullable
    public TaskViewTouchListener taskViewTouchListener;

    public HintViewModel hintRewardViewModel;
    /** Last hint count reported by the view model. */
    public int score;
    /** Last unlimited-hints state reported by the view model. */
    public boolean premiumFlag;
    /** Set once a task is completed; hint counts are no longer refreshed after that. */
    public boolean isRewardGranted;
    public int hintCount;
    public boolean hasUnlimitedHints;
    /** Set when hints were granted while painting, until the hint animation has run. */
    public boolean hintRewarded;

    public boolean isResumed;
    @Nullable
    public BaseDialogFragment shownDialog;
    @Nullable
    public BaseDialogFragment fragmentDialog;
    public boolean isAnimEffectThumbnail;
    /** Last highlight pattern loaded for the "prefHighlightAreaPattern" setting. */
    @Nullable
    public Object highlightPattern;

    /** The hint reward video. */
    public final AdSpace rewardedAd = AdSpaces.getHintAdSpace();
    /** The additional reward video offered by the reward loading dialog. */
    public final AdSpace alternateAd = (AdSpace) AdSpaces.unlockRewardSpace.getValue();
    /** The interstitial shown when the user leaves an unfinished painting. */
    public final AdSpace adLoader = (AdSpace) AdSpaces.exitDetailSpace.getValue();
    /** The interstitial shown once the painting is half done. */
    public final AdSpace extraAdLoader = (AdSpace) AdSpaces.halfProgressSpace.getValue();
    /** The interstitial the finished screen shows as it opens, loaded while the user paints. */
    public final AdSpace finishAdLoader = (AdSpace) AdSpaces.finishDetailSpace.getValue();

    public final LottieHelper lottieHelper = new LottieHelper();

    /** Hides the double-hints animation a while after it has played. */
    public final CountDownTimer doubleHintsTimer = new CountDownTimer(3000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            lottieHelper.hide();
        }
    };

    /** Hides the card award a while after it has been shown, then leaves for the finished screen. */
    public final CountDownTimer cardAwardTimer = new CountDownTimer(3000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (cardAwardView != null) {
                cardAwardView.setVisibility(View.GONE);
            }
            openFinishedScreen();
        }
    };

    public final PreferenceChangeListener prefsListener = new PreferenceChangeListener(this, 2);

    /**
     * The one intent factory of this screen. The optional values may be null.
     */
    public static Intent createIntent(Context context, String taskId, String from, @Nullable String themeKey,
            @Nullable String themeName, @Nullable String themeBrief, @Nullable String themePreview,
            @Nullable String moduleKey, @Nullable String realFrom) {
        Intent intent = new Intent(context, PaintingTaskActivity.class);
        intent.putExtra("extra_id", taskId);
        intent.putExtra("extra_from", from);
        intent.putExtra("extra_theme_key", themeKey);
        intent.putExtra("extra_theme_name", themeName);
        intent.putExtra("extra_theme_brief", themeBrief);
        intent.putExtra("extra_theme_preview", themePreview);
        intent.putExtra("extra_module_key", moduleKey);
        intent.putExtra("extra_real_from", realFrom);
        return intent;
    }

    public static Intent createIntent(Context context, String taskId, String from, @Nullable String themeKey,
            @Nullable String themeName, @Nullable String themeBrief, @Nullable String themePreview,
            @Nullable String moduleKey) {
        return createIntent(context, taskId, from, themeKey, themeName, themeBrief, themePreview, moduleKey, null);
    }

    public static Intent createIntent(Context context, String taskId, String from) {
        return createIntent(context, taskId, from, null, null, null, null, null, null);
    }

    /**
     * Adds the hints to the stored count and runs the reward animation.
     */
    public static void grantReward(PaintingTaskActivity activity, int count) {
        activity.hintRewardViewModel.addHints(count);
        onHintRewarded(activity, count);
    }

    /**
     * Shows what a hint reward brought: the count flies to the hint button, then the double-hints
     * animation plays.
     */
    public static void onHintRewarded(PaintingTaskActivity activity, int count) {
        activity.hintRewarded = true;
        new HintsAnimator(activity.tvHintCount, count, new PaintingTaskAnimationListener(activity)).start();
    }

    /**
     * Shows the hint reward video; each reward grants count hints.
     */
    public static void loadHintRewardAd(PaintingTaskActivity activity, int count) {
        activity.rewardedAd.show(activity, new RewardGrantListener(count, activity));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painting_task);
        taskView = findViewById(R.id.task_view);
        ivSectionReveal = findViewById(R.id.iv_section_reveal);
        ivTouchAnimation = findViewById(R.id.iv_touch_animation);
        ivResetScale = findViewById(R.id.iv_reset_scale);
        tvProgress = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);
        clGuide = findViewById(R.id.cl_guide);
        hintGuideView = findViewById(R.id.hint_guide);
        cardAwardView = findViewById(R.id.card_award);
        tvHintCount = findViewById(R.id.tv_hint_count);
        lottieHelper.view = findViewById(R.id.lav_double_hints);

        ivResetScale.setOnClickListener(new ActionClickListener(this, 16));
        findViewById(R.id.iv_hint).setOnClickListener(new ClickRouter(this, 20));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        taskView.setOnStateChangedListener(new PaintingTaskViewListener(this));
        taskViewTouchListener = new TaskViewTouchListener();
        taskView.setOnTouchListener(taskViewTouchListener);

        RecyclerView rvGroups = findViewById(R.id.rv_groups);
        rvGroups.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        groupListAdapter = new GroupListAdapter(new PaintingTaskGroupListener(this));
        rvGroups.setAdapter(groupListAdapter);

        hintRewardViewModel = new ViewModelProvider(getViewModelStore(), new HintViewModelFactory(getApplication()))
                .get(HintViewModel.class);
        hintRewardViewModel.hintCount.observe(this, new ScreenUpdateObserver(this, 3));
        hintRewardViewModel.unlimitedHints.observe(this, new ObserverDispatcher(this, 5));

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        prefsListener.onSharedPreferenceChanged(prefs, "prefAnimEffectThumbnail");

        loadTask();
    }

    /**
     * Loads the task named by the intent; the renderer reports back through PageLoadCallback.
     */
    public final void loadTask() {
        String taskId = getIntent().getStringExtra("extra_id");
        if (taskId == null) {
            finish();
            return;
        }
        pageRenderer = new PageRenderer(getApplicationContext(), taskId);
        pageRenderer.load(new PageLoadCallback(this));
    }

    /**
     * The task has loaded: the view shows it, the groups are listed and the progress is drawn.
     */
    public final void onTaskLoaded() {
        PageRenderer renderer = pageRenderer;
        if (renderer == null) {
            return;
        }
        paintingTask = renderer.task;
        renderer.show(this);
        groupListAdapter.setGroups(new ArrayList<>(paintingTask.getSectionGroupSet()), paintingTask.getActivatedGroup());
        updateProgress();
        taskView.post(new DispatchRunnable4(this, 4));
        if (finishAdLoader.needLoad(false)) {
            finishAdLoader.load(this, null);
        }
    }

    /**
     * The task could not be loaded: offers a retry.
     */
    public final void onTaskLoadFailed() {
        taskView.post(new ActionRunnable(this, 3));
    }

    /**
     * True until the task has loaded.
     */
    public final boolean isLoading() {
        return pageRenderer == null || !pageRenderer.isReady();
    }

    public final boolean isCompleted() {
        PaintingTask task = paintingTask;
        return task != null && sectionCount(task) > 0 && task.getExecutedSectionList().size() >= sectionCount(task);
    }

    /**
     * The number of sections of the task, over all its colour groups.
     */
    private static int sectionCount(PaintingTask task) {
        int count = 0;
        for (SectionGroup group : task.getSectionGroupSet()) {
            count += group.getSectionList().size();
        }
        return count;
    }

    public final boolean isRewardAdReady() {
        return rewardedAd.isLoaded();
    }

    /**
     * Brings the activated group into view in the group list.
     */
    public final void scrollToActivatedGroup() {
        if (paintingTask == null) {
            return;
        }
        groupListAdapter.setActivatedGroup(paintingTask.getActivatedGroup());
        RecyclerView rvGroups = findViewById(R.id.rv_groups);
        int position = groupListAdapter.getActivatedPosition();
        if (position >= 0) {
            rvGroups.smoothScrollToPosition(position);
        }
    }

    /**
     * Shows the hints left, or the unlimited mark.
     */
    public final void updateHintReward() {
        hintCount = score;
        hasUnlimitedHints = premiumFlag;
        tvHintCount.setText(hasUnlimitedHints ? getString(R.string.painting_hint_unlimited) : String.valueOf(hintCount));
    }

    /**
     * Draws the painted share of the task on the progress bar and its label.
     */
    public final void updateProgress() {
        PaintingTask task = paintingTask;
        if (task == null || progressBar == null || tvProgress == null) {
            return;
        }
        int total = sectionCount(task);
        int done = task.getExecutedSectionList().size();
        ProgressHolder progress = new ProgressHolder();
        progress.value = total == 0 ? 0f : done * 100f / total;
        progressBar.setProgress((int) progress.value);
        tvProgress.setText(getString(R.string.painting_progress, (int) progress.value));
        tvProgress.post(new DispatchRunnable(6, this, progress));
        taskView.invalidate();
        if (total > 0 && done >= total && !isRewardGranted) {
            onTaskCompleted();
        }
    }

    /**
     * Every section is painted: the card award shows for a card task, then the finished screen
     * opens.
     */
    public final void onTaskCompleted() {
        isRewardGranted = true;
        if (getIntent().getBooleanExtra("is_card_task", false) && cardAwardView != null) {
            new CardAwardAnimator(taskView, new PaintingTaskFinishListener(this)).start();
            return;
        }
        openFinishedScreen();
    }

    /**
     * Opens the task finished screen with where the task came from; a theme's task keeps its
     * theme, and a daily task its date.
     */
    public final void openFinishedScreen() {
        Intent source = getIntent();
        String from = source.getStringExtra("extra_from");
        if (from == null) {
            from = "";
        }
        String themeKey = source.getStringExtra("extra_theme_key");
        Intent intent;
        if (themeKey != null) {
            intent = TaskFinishedWithRecommendListActivity.createThemeIntent(this, paintingTask.getId(), from, 0, themeKey,
                    orEmpty(source.getStringExtra("extra_theme_name")), orEmpty(source.getStringExtra("extra_theme_brief")),
                    orEmpty(source.getStringExtra("extra_theme_preview")), orEmpty(source.getStringExtra("extra_module_key")));
        } else {
            intent = TaskFinishedWithRecommendListActivity.createIntent(this, paintingTask.getId(), from, 0,
                    source.getIntExtra("extra_journey_stage", 0), false);
        }
        String dailyDate = source.getStringExtra("daily_date");
        if (dailyDate != null) {
            intent.putExtra("daily_date", dailyDate);
        }
        startActivity(intent);
        finish();
    }

    private static String orEmpty(@Nullable String value) {
        return value != null ? value : "";
    }

    public final void dismissDialog() {
        BaseDialogFragment dialog = fragmentDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        fragmentDialog = null;
        shownDialog = null;
    }

    /**
     * Leaving an unfinished painting asks first, showing how much is done.
     */
    @Override
    public void onBackPressed() {
        PaintingTask task = paintingTask;
        if (task == null || isCompleted()) {
            super.onBackPressed();
            return;
        }
        int total = sectionCount(task);
        int percentage = total == 0 ? 0 : task.getExecutedSectionList().size() * 100 / total;
        ExitDetailConfirmDialog dialog = ExitDetailConfirmDialog.Factory.newInstance(percentage);
        dialog.listener = () -> leaveWithExitAd(percentage);
        shownDialog = dialog;
        dialog.show(getSupportFragmentManager(), "exit_detail_confirm_dialog");
    }

    /**
     * Leaves the painting; a loaded exit interstitial is shown first: from half the painting on,
     * the half-progress one when it is loaded.
     */
    public final void leaveWithExitAd(int percentage) {
        AdSpace ad = percentage >= 50 && extraAdLoader.isLoaded() ? extraAdLoader : adLoader;
        if (!ad.isLoaded()) {
            finish();
            return;
        }
        ad.show(this, new AdCallbacks.AdListener2() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(prefsListener);
        doubleHintsTimer.cancel();
        cardAwardTimer.cancel();
        super.onDestroy();
    }

    /**
     * Fills the section the user taps when it belongs to the activated group, and receives the
     * result of every fill. Pans and zooms pass on to the task view.
     */
    public final class TaskViewTouchListener extends GestureDetector.SimpleOnGestureListener
            implements View.OnTouchListener {
        public final GestureDetector detector = new GestureDetector(PaintingTaskActivity.this, this);

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            detector.onTouchEvent(event);
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            PageRenderer renderer = pageRenderer;
            PaintingTask task = paintingTask;
            if (renderer == null || task == null || !renderer.isReady() || taskView.coordSize.x == 0) {
                return false;
            }
            PointF source = taskView.viewToSourceCoord(e.getX(), e.getY());
            if (source == null) {
                return false;
            }
            // View source coordinates back to task pixels, the inverse of the hint's mapping.
            float factor = task.getWidth() / (float) taskView.coordSize.x;
            Section section = task.findSectionAt(source.x * factor, source.y * factor);
            SectionGroup group = task.getSectionGroupById(task.getActivatedGroup());
            if (section == null || group == null || !group.getSectionList().contains(section)) {
                return false;
            }
            new SingleSubscribeOn<>(new SingleFromCallable<>(new SectionGroupFillCallable(
                    Collections.singletonList(section), renderer, renderer.scaleX, renderer.scaleY)), Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SectionGroupFillObserver(this, renderer));
            return true;
        }

        public final void onFillResult(boolean filled, @Nullable List<PageRenderer.RenderedSection> sections) {
            if (filled) {
                updateProgress();
            }
        }
    }

    /**
     * Keeps the highlight pattern loaded for the current setting and redraws the task.
     */
    public final class HighlightPatternObserver implements SingleResultObserver<Object> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(Object pattern) {
            highlightPattern = pattern;
            taskView.invalidate();
        }

        @Override
        public void onError(Throwable error) {
        }
    }

    /**
     * The double-hints animation shown after a hint reward.
     */
    public static final class LottieHelper {
        @Nullable
        public LottieAnimationView view;

        public final void prepare(PaintingTaskActivity activity) {
            if (view != null) {
                view.setProgress(0f);
                view.setVisibility(View.VISIBLE);
            }
        }

        public final void play() {
            if (view != null) {
                view.playAnimation();
            }
        }

        public final void hide() {
            if (view != null) {
                view.cancelAnimation();
                view.setVisibility(View.GONE);
            }
        }
    }
}
