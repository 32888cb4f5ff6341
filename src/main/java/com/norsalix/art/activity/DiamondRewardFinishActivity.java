/*
 * Shows the reward screen after a daily quest or painting box is finished. onCreate picks a reward
 * size and layout from feature flags and intent extras, fills in progress toward the next tier,
 * builds a gift-then-diamond animation and starts preloading the rewarded ad. The animation runs
 * between onStart and onStop. The resumed flag, kept by onResume and onPause, stops rewardTimer
 * from showing an ad while the screen is in the background. claimReward adds the reward to the
 * diamond or hint view model once, guarded by claimed, then returns the count as the activity
 * result and closes the screen; back press claims the base reward if nothing was claimed yet.
 */
package com.norsalix.art.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.HintViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.DispatchRunnable4;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.ContextUtil;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiamondRewardFinishActivity extends BaseActivity {
    /**
     * Ad entries for the daily quest location, looked up once at class initialisation and passed
     * to AdManager.preLoadAd when mediation is not used.
     */
    @NotNull
    public static final List<RecommendItem> AD_LOCATIONS = AdLocationProvider.getAdsForLocation("ad_location_daily_quest");
    /**
     * Prefix for analytics event names; onCreate switches it to PaintingBox when no tasks were
     * finished, so both event families share one code path.
     */
    @NotNull
    public String eventPrefix = "DailyTask";
    public DiamondViewModel diamondViewModel;
    public int level;
    public int finishCount;
    /**
     * Base reward amount; every flag branch in onCreate reassigns it, so the default of 5 only
     * holds until then.
     */
    public int rewardCount = 5;

    /**
     * Views marked Nullable are absent from some of the three layouts, where findViewById leaves
     * them null; the unmarked ones (tvSubtitle, tvADButton, ivClose, loadingAdView) are used
     * unchecked, so every layout must contain them.
     */
    @Nullable
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSubtitle;
    @Nullable
    public AppCompatImageView ivGift;
    @Nullable
    public AppCompatImageView ivLight;
    @Nullable
    public AppCompatImageView ivDiamond;
    @Nullable
    public AppCompatTextView tvDescription;
    @Nullable
    public AppCompatTextView tvRewardCount;
    @Nullable
    public AppCompatTextView tvX3;
    @Nullable
    public AppCompatTextView tvNextLevel;
    public AppCompatTextView tvADButton;
    public AppCompatImageView ivClose;
    @Nullable
    public ConstraintLayout nextContainer;
    @Nullable
    public TextView tvProgress;
    @Nullable
    public ProgressBar dailyProgress;
    @Nullable
    public LottieAnimationView lottieProgress;
    public LoadingView loadingAdView;
    @Nullable
    public AppCompatTextView tvDiamondCount;
    @Nullable
    public ConstraintLayout diamondAddContainer;
    @Nullable
    public TextView tvCompleteDescription;

    /**
     * Set by the first claimReward call so the reward is credited only once even if claimReward
     * runs again.
     */
    public boolean claimed;
    /**
     * True between onResume and onPause; rewardTimer only shows the ad while it is true.
     */
    public boolean resumed;
    public boolean adPending;

    @Nullable
    public RewardCountdownTimer timer;
    /**
     * Gift pulse, then reveal, then endless light spin; built in onCreate, started in onStart,
     * cancelled in onStop.
     */
    public AnimatorSet animatorSet;


    public HintViewModel hintViewModel;

    /**
     * Values returned by getRewardType and used as switch cases across the class.
     */
    public static final int DIAMOND = 0;
    public static final int HINT = 1;

    // Polls until the rewarded ad is ready; on timeout shows it if possible or reports the failure
    @NotNull
    public final CountDownTimer rewardTimer = new CountDownTimer(7000L, 700L) {
        // Runs about every 700 ms, so roughly ten checks fit in the 7 s window; the first tick
        // where the hint place is ready shows it and stops the timer, and a tick while not resumed
        // hides the spinner and stops the timer without showing anything.
        @Override
        public void onTick(long l) {
            if (resumed) {
                if (AdPlacementManager.isPlaceReady("hint")) {
                    AdPlacementManager.INSTANCE.showPlace(null, "hint", true);
                    Analytics.logEvent("RewardVideo_Honor_show");
                    hideLoadingAd(DiamondRewardFinishActivity.this);
                    cancel();
                }
            } else {
                hideLoadingAd(DiamondRewardFinishActivity.this);
                cancel();
            }
        }

        // Reached only if no tick cancelled the timer; a last readiness check either shows the ad
        // or toasts and logs the failure, and the loading view is hidden on both the resumed and
        // the paused path.
        @Override
        public void onFinish() {
            if (resumed) {
                if (AdPlacementManager.isPlaceReady("hint")) {
                    AdPlacementManager.INSTANCE.showPlace(null, "hint", true);
                    Analytics.logEvent("RewardVideo_Honor_show");
                } else {
                    ToastHelper.instance.makeText(DiamondRewardFinishActivity.this, R.string.toast_message_reward_fail, 0).show();
                    Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
                    Analytics.logEvent(bundle, "ErrorMessage_onCreate");
                }
                hideLoadingAd(DiamondRewardFinishActivity.this);
                cancel();
            } else {
                hideLoadingAd(DiamondRewardFinishActivity.this);
                cancel();
            }

        }
    };

    /**
     * Static helper taking the activity so the anonymous timer can call it; loadingAdView must
     * already be bound by onCreate.
     */
    public static void hideLoadingAd(DiamondRewardFinishActivity activity) {
        activity.loadingAdView.setVisibility(View.GONE);
    }

    /**
     * Read from AppConfig on every call rather than cached, so reward kind, button text, icons and
     * result key all follow the current flag value.
     */
    public static int getRewardType() {
        return AppConfig.iabDiamond ? DIAMOND : HINT;
    }

    /**
     * Adds a fade transition to every close, including the one made by claimReward.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out);
    }

    /**
     * count is credited at most once, but the result intent and finish happen on every call, with
     * KEY_DIAMOND_COUNT or KEY_HINT_COUNT chosen by the reward type. Example: diamond type with
     * count 5 adds 5 diamonds, sets RESULT_OK with KEY_DIAMOND_COUNT=5 and closes.
     */
    public final void claimReward(int count) {
        if (!claimed) {
            switch (getRewardType()) {
                case DIAMOND:
                    diamondViewModel.addDiamonds(count);
                    break;
                case HINT:
                    hintViewModel.addHints(count);
                    break;
            }
            claimed = true;
        }
        switch (getRewardType()) {
            case DIAMOND: {
                Intent intent = new Intent();
                intent.putExtra("KEY_DIAMOND_COUNT", count);
                setResult(Activity.RESULT_OK, intent);
                break;
            }
            case HINT: {
                Intent intent = new Intent();
                intent.putExtra("KEY_HINT_COUNT", count);
                setResult(Activity.RESULT_OK, intent);
                break;
            }
        }
        // Skips finish when the activity is already closing or destroyed.
        if (!ContextUtil.isFinishingOrDestroyed(this)) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never dismisses an unclaimed screen: it claims the base rewardCount, which also
        // closes it; once claimed, back only closes.
        if (claimed) {
            finish();
        } else {
            claimReward(rewardCount);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and dims navigation for a full-screen reward view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        level = getIntent().getIntExtra("KEY_LEVEL", 0);
        // Flags are checked in order and the first enabled one decides the count. Examples: fixed
        // gives 1; reduced gives 2 at level 10, else 1; tiered gives 2/5/5/10/10 at levels
        // 1/3/5/7/10 and 0 elsewhere; no flag gives 0.
        if (FeatureFlags.isFixedRewardEnabled()) {
            rewardCount = 1;
        } else if (FeatureFlags.isReducedRewardEnabled()) {
            if (level == 10) {
                rewardCount = 2;
            } else {
                rewardCount = 1;
            }
        } else if (FeatureFlags.isTieredRewardEnabled()) {
            if (level == 1) {
                rewardCount = 2;
            } else if (level == 3) {
                rewardCount = 5;
            } else if (level == 5) {
                rewardCount = 5;
            } else if (level == 7) {
                rewardCount = 10;
            } else if (level == 10) {
                rewardCount = 10;
            } else {
                rewardCount = 0;
            }
        } else {
            rewardCount = 0;
        }
        // A positive finishCount means the screen came from the daily quest with that many tasks
        // done; only then is the reached level stored under prefDailyQuestLevel.
        finishCount = getIntent().getIntExtra("KEY_FINISH_COUNT", 0);
        if (finishCount > 0) {
            PrefsUtil.putInt(level, "prefDailyQuestLevel");
        }
        int layout;
        // The three redesign flags share a layout family where KEY_FROM picks chest or daily
        // quest, defaulting to daily quest when the extra is missing; otherwise the older diamond
        // layout is used.
        if (FeatureFlags.isDailyQuestRedesign() || FeatureFlags.isChestRewardEnabled() || FeatureFlags.isCompactRewardLayout()) {
            String from = getIntent().getStringExtra("KEY_FROM");
            if (from == null) {
                from = "FROM_DAILY_QUEST";
            }
            if ("FROM_CHEST".equals(from)) {
                layout = R.layout.activity_chest_reward_finish;
            } else {
                layout = R.layout.activity_daily_quest_reward_finish;
            }
        } else {
            layout = R.layout.activity_diamond_reward_finish;
        }
        setContentView(layout);
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        ivGift = findViewById(R.id.iv_animation_gift);
        ivLight = findViewById(R.id.iv_animation_light);
        ivDiamond = findViewById(R.id.iv_animation_diamond);
        tvDescription = findViewById(R.id.tv_description);
        tvRewardCount = findViewById(R.id.tv_reward_count);
        tvX3 = findViewById(R.id.tv_x3);
        tvNextLevel = findViewById(R.id.tv_next_level);
        tvADButton = findViewById(R.id.tv_ad);
        ivClose = findViewById(R.id.iv_close);
        nextContainer = findViewById(R.id.next);
        tvProgress = findViewById(R.id.tv_progress);
        dailyProgress = findViewById(R.id.daily_progress);
        lottieProgress = findViewById(R.id.lottie_progress);
        loadingAdView = findViewById(R.id.loading_ad);
        diamondAddContainer = findViewById(R.id.cl_diamond_add_container);
        tvDiamondCount = findViewById(R.id.tv_diamond_count);
        tvCompleteDescription = findViewById(R.id.tv_complete_description);
        // The container gets its background and is shown only for diamond rewards, since it
        // displays the diamond balance.
        if (diamondAddContainer != null) {
            diamondAddContainer.setBackgroundResource(R.drawable.bg_diamond);
        }
        if (diamondAddContainer != null) {
            diamondAddContainer.setVisibility(getRewardType() == DIAMOND ? View.VISIBLE : View.GONE);
        }
        if (ivDiamond != null) {
            ivDiamond.setImageResource(getRewardType() == DIAMOND ? R.drawable.img_congratulations_diamonds : R.drawable.img_congratulations_hints);
        }
        // Button text follows the reward type, matching the multiplier shown in tvX3: triple for
        // diamonds, double for hints.
        tvADButton.setText(getRewardType() == DIAMOND ? R.string.daily_quest_triple : R.string.daily_quest_double);
        tvADButton.setOnClickListener(new ClickRouter(this, 12));
        ivClose.setOnClickListener(new ActivityClickListener(this, 10));
        if (finishCount > 0) {
            // Number of finished tasks needed for the next reward level
            int nextTask;
            // Tiered flag uses the ladder 1, 3, 5, 7, 10, otherwise 3, 5, 10; -1 marks the top
            // level and hides the next-level section. Example: tiered, level 3, finishCount 3
            // gives nextTask 5, a remaining count of 2, progress arguments 3 and 5, and a bar with
            // max 5 at 3.
            if (FeatureFlags.isTieredRewardEnabled()) {
                if (level == 1) {
                    nextTask = 3;
                } else if (level == 3) {
                    nextTask = 5;
                } else if (level == 5) {
                    nextTask = 7;
                } else if (level == 7) {
                    nextTask = 10;
                } else {
                    nextTask = -1;
                }
            } else if (level == 3) {
                nextTask = 5;
            } else if (level == 5) {
                nextTask = 10;
            } else {
                nextTask = -1;
            }
            Bundle params = new Bundle();
            params.putString("type", "level_" + level);
            Analytics.logEvent(params, eventPrefix + "_RewardsWindow_onCreate");
            tvSubtitle.setVisibility(View.VISIBLE);
            if (nextContainer != null) {
                nextContainer.setVisibility(nextTask > 0 ? View.VISIBLE : View.GONE);
            }
            if (tvNextLevel != null && nextTask > 0) {
                tvNextLevel.setText(HtmlCompat.fromHtml(getString(R.string.tv_next_level, nextTask - finishCount), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
            if (tvProgress != null && nextTask > 0) {
                tvProgress.setText(getString(R.string.m_over_n, finishCount, nextTask));
            }
            if (dailyProgress != null && nextTask > 0) {
                dailyProgress.setMax(nextTask);
            }
            if (dailyProgress != null && nextTask > 0) {
                dailyProgress.setProgress(finishCount);
            }
            // Lottie asset picked by finishCount: 3 and 5 have their own files, any other count
            // uses the 10 file.
            if (lottieProgress != null) {
                lottieProgress.setAnimation(finishCount == 3 ? "daily_quest_progress_3.zip" : finishCount == 5 ? "daily_quest_progress_5.zip" : "daily_quest_progress_10.zip");
                lottieProgress.playAnimation();
            }
            // Only counts 3 and 5 fill the completion text, with 2 and 5 as arguments; other
            // counts leave the layout's text as it is.
            if (finishCount == 3) {
                if (tvCompleteDescription != null) {
                    tvCompleteDescription.setText(getString(R.string.daily_quest_complete_description_in_progress, 2));
                }
            } else if (finishCount == 5) {
                if (tvCompleteDescription != null) {
                    tvCompleteDescription.setText(getString(R.string.daily_quest_complete_description_in_progress, 5));
                }
            }
        } else {
            // finishCount 0 means a painting box reward: the subtitle uses a fixed 500 argument,
            // the next-level section is hidden, and events are logged under PaintingBox.
            tvSubtitle.setText(getString(R.string.daily_quest_finish, 500));
            if (nextContainer != null) {
                nextContainer.setVisibility(View.GONE);
            }
            eventPrefix = "PaintingBox";
            Analytics.logEvent(eventPrefix + "_RewardsWindow_onCreate");
        }
        // Only the older layout posts DispatchRunnable4 on tvTitle, which runs it later from the
        // view's message queue.
        if (!(FeatureFlags.isDailyQuestRedesign() || FeatureFlags.isChestRewardEnabled() || FeatureFlags.isCompactRewardLayout())) {
            if (tvTitle != null) {
                tvTitle.post(new DispatchRunnable4(this, 2));
            }
        }
        if (tvDescription != null) {
            tvDescription.setText(getString(R.string.add_n, rewardCount));
        }
        if (tvRewardCount != null) {
            tvRewardCount.setText(getString(R.string.multiply_n, rewardCount));
        }
        // Shows the boosted amount offered by the ad button. Example: rewardCount 5 gives +15 for
        // diamonds and +10 for hints.
        if (tvX3 != null) {
            tvX3.setText(String.valueOf('+') + (getRewardType() == DIAMOND ? rewardCount * 3 : rewardCount * 2));
        }
        diamondViewModel = new ViewModelProvider(this, new DiamondViewModelFactory(getApplication())).get(DiamondViewModel.class);
        // Keeps the balance label in sync with the view model while this activity is at least
        // started.
        diamondViewModel.diamondCount.observe(this, value -> {
            if (tvDiamondCount != null) {
                tvDiamondCount.setText(String.valueOf(value));
            }
        });
        hintViewModel = new ViewModelProvider(this, new HintViewModelFactory(getApplication())).get(HintViewModel.class);
        // Start state for the animation: gift shown, while description, light and diamond are
        // scaled to 0 so they stay hidden until animator1 grows them.
        if (ivGift != null) {
            ivGift.setVisibility(View.VISIBLE);
        }
        if (ivGift != null) {
            ivGift.setTranslationY(0);
        }
        if (ivGift != null) {
            ivGift.setScaleY(0.9f);
        }
        if (tvDescription != null) {
            tvDescription.setScaleX(0);
        }
        if (tvDescription != null) {
            tvDescription.setScaleY(0);
        }
        if (ivLight != null) {
            ivLight.setScaleX(0);
        }
        if (ivLight != null) {
            ivLight.setScaleY(0);
        }
        if (ivDiamond != null) {
            ivDiamond.setScaleX(0);
        }
        if (ivDiamond != null) {
            ivDiamond.setScaleY(0);
        }

        // Values 0, 1, 0, 1, 0 over 1 s squash the gift vertically twice and leave it flat, after
        // which it is made invisible.
        ValueAnimator animator0 = ValueAnimator.ofFloat(0, 1, 0, 1, 0);
        animator0.addUpdateListener(valueAnimator -> {
            if (ivGift != null) {
                ivGift.setScaleY((float) valueAnimator.getAnimatedValue());
            }
        });
        animator0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (ivGift != null) {
                    ivGift.setVisibility(View.INVISIBLE);
                }
            }
        });
        animator0.setDuration(1000);
        // Over 0.5 s grows description, light and diamond together from 0 to full size.
        ValueAnimator animator1 = ValueAnimator.ofFloat(0, 1);
        animator1.addUpdateListener(valueAnimator -> {
            float scale = (float) valueAnimator.getAnimatedValue();
            if (tvDescription != null) {
                tvDescription.setScaleX(scale);
                tvDescription.setScaleY(scale);
            }
            if (ivLight != null) {
                ivLight.setScaleX(scale);
                ivLight.setScaleY(scale);
            }
            if (ivDiamond != null) {
                ivDiamond.setScaleX(scale);
                ivDiamond.setScaleY(scale);
            }
        });
        animator1.setDuration(500);
        // Spins the light one turn every 2.5 s at constant speed and repeats forever, so the
        // sequence never ends on its own and only onStop's cancel stops it.
        ValueAnimator animator2 = ValueAnimator.ofFloat(0, 1);
        animator2.addUpdateListener(valueAnimator -> {
            if (ivLight != null) {
                ivLight.setRotation(360 * (float) valueAnimator.getAnimatedValue());
            }
        });
        animator2.setDuration(2500);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator0, animator1, animator2);
        // Starts loading the hint rewarded ad early so it is more likely to be ready when
        // rewardTimer polls for it; the mediation check decides which loader is used.
        if (AdManager.isMaxMediation("daily_quest")) {
            AdPlacementManager.INSTANCE.loadPlace(this, "hint", false, true);
        } else {
            AdManager.preLoadAd(this, "hint", AD_LOCATIONS, true);
        }
    }

    @Override
    public final void onDestroy() {
        // Both timers are cancelled so no tick or finish callback touches views of a destroyed
        // activity.
        rewardTimer.cancel();
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The animation runs only while visible; onStop cancels it, including its endless spin.
        animatorSet.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        animatorSet.cancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch event is reported to DetectTouchUtils before normal dispatch.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }
}
