/*
 * Shows the screen reached after a playing-time goal is met. It reads the time reached and the
 * diamond reward from the launching intent, fills in the title, the reward text and, when one
 * exists, the next level's goal, and preloads the "playing_time" reward ad. Clicks go to helper
 * listener objects built with this activity and a small integer. The pulsing button animator is
 * built in onCreate, so it must exist before onStart starts it and onStop cancels it. isResumed,
 * kept by onResume and onPause, lets autoCloseTimer stop waiting for the ad once the screen leaves
 * the foreground, and onDestroy cancels both timers.
 */
package com.norsalix.art.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ActivityClickAction;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ButtonAnimatorListener;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PlayingTimeLevel;
import com.ixvonix.lib.PlayingTimeLevelConfig;
import com.ixvonix.lib.ProgressUpdateListener;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.RewardAnimatorListener;
import com.ixvonix.lib.RewardCountDownTimer;
import com.ixvonix.lib.ScaleUpdateListener;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayingTimeTaskFinishActivity extends BaseActivity {
    @NotNull
    public static final List<RecommendItem> adLocations = AdLocationProvider.getAdsForLocation("ad_location_playing_time");
    /**
     * Diamonds to grant, read from the "extra_reward" extra (0 when absent); grantDiamonds adds
     * it, and the reward text and playRewardAnimation display it.
     */
    public int rewardAmount;
    /**
     * Playing time reached, from "extra_time" (0 when absent); it fills the title, selects the
     * next level and is logged as the analytics "count".
     */
    public int extraTime;
    @Nullable
    public RewardCountDownTimer countDownTimer;
    public ConstraintLayout clContainer;
    public AppCompatTextView tvFinishDescription;
    public AppCompatTextView tvRewardText;
    public AppCompatTextView tvNextLevel;
    public ConstraintLayout clDoubleRewardBtn;
    public AppCompatTextView tvClaimButton;
    public AppCompatImageView ivClose;
    public AppCompatTextView tvDiamondRewardNotifyView;
    public DiamondViewModel diamondViewModel;
    public Group group;
    public LoadingView loadingAdView;
    public ValueAnimator btnAnimator;
    /**
     * True between onResume and onPause; autoCloseTimer reads it on each callback so a
     * backgrounded screen stops waiting for the ad.
     */
    public boolean isResumed;
    public boolean isStarted;
    public boolean hasPendingFlag;

    // Polls until the reward ad is ready and shows it; gives up after 7 seconds.
    @NotNull
    public final CountDownTimer autoCloseTimer = new CountDownTimer(7000L, 700L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Paused before the ad was ready: drop the loading overlay and stop polling rather
            // than show the ad while the screen is not in the foreground.
            if(!isResumed) {
                hideLoadingAd(PlayingTimeTaskFinishActivity.this);
                cancel();
                return;
            }
            // Ready on this tick: show it at once, record the "ad_hint" flag and cancel, so
            // onFinish does not run afterwards.
            if(AdPlacementManager.isPlaceReady("playing_time")) {
                AdPlacementManager.INSTANCE.showPlace(null, "playing_time", true);
                FlagStore.setFlag("ad_hint");
                hideLoadingAd(PlayingTimeTaskFinishActivity.this);
                cancel();
            }
        }

        @Override
        public void onFinish() {
            if(!isResumed) {
                hideLoadingAd(PlayingTimeTaskFinishActivity.this);
                cancel();
                return;
            }
            // Last chance after 7 s: show the ad if it became ready, otherwise toast that the
            // reward failed and log an "Ad is not ready" error; in both cases the overlay is
            // hidden.
            if(AdPlacementManager.isPlaceReady("playing_time")) {
                AdPlacementManager.INSTANCE.showPlace(null, "playing_time", true);
                FlagStore.setFlag("ad_hint");
            } else {
                ToastHelper.instance.makeText(PlayingTimeTaskFinishActivity.this,
                    R.string.toast_message_reward_fail, 0).show();
                Analytics.logEvent(BundleUtils.bundleOf("type", "Ad is not ready"),
                    "ErrorMessage_onCreate");
            }
            hideLoadingAd(PlayingTimeTaskFinishActivity.this);
            cancel();
        }
    };

    /**
     * Static so the anonymous timer can pass the outer instance; it throws if called before
     * onCreate has bound loadingAdView, and GONE makes the overlay take no layout space.
     */
    public static final void hideLoadingAd(PlayingTimeTaskFinishActivity activity) {
        View loadingView = activity.loadingAdView;
        if(loadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Adds rewardAmount to the diamond balance through the view model created in onCreate; calling
     * it earlier throws because diamondViewModel is unset, and a reward of 0 still makes the call.
     */
    public final void grantDiamonds() {
        DiamondViewModel viewModel = diamondViewModel;
        if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        }
        viewModel.addDiamonds(rewardAmount);
    }

    /**
     * Passing 0 for both animations removes the closing transition when the screen ends.
     */
    @Override public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Switches from the dialog to the floating reward label. The container background turns
     * transparent, the grouped views are hidden, and the label is reset to scale 1 and zero
     * translation so the animation always begins from its resting size and position; then it shows
     * "add_n" with the reward. The 0-to-1 animator waits 2000 ms and runs for 500 ms, with its
     * values going to ProgressUpdateListener and its lifecycle events to RewardAnimatorListener.
     * Each view field is checked, and a missing one throws naming that field.
     */
    public final void playRewardAnimation() {
        View clContainerView = clContainer;
        if(clContainerView != null) {
            clContainerView.setBackgroundColor(Color.TRANSPARENT);
            Group groupView = group;
            if(groupView != null) {
                groupView.setVisibility(View.GONE);
                int rewardValue = rewardAmount;

                View notifyView = tvDiamondRewardNotifyView;
                if(notifyView != null) {
                    notifyView.setVisibility(View.VISIBLE);
                    View notifyView1 = tvDiamondRewardNotifyView;
                    if(notifyView1 != null) {
                        notifyView1.setScaleX(1.0F);
                        View notifyView2 = tvDiamondRewardNotifyView;
                        if(notifyView2 != null) {
                            notifyView2.setScaleY(1.0F);
                            View notifyView3 = tvDiamondRewardNotifyView;
                            if(notifyView3 != null) {
                                notifyView3.setTranslationX(0.0F);
                                View notifyView4 = tvDiamondRewardNotifyView;
                                if(notifyView4 != null) {
                                    notifyView4.setTranslationY(0.0F);
                                    TextView notifyText = tvDiamondRewardNotifyView;
                                    if(notifyText != null) {
                                        notifyText.setText(getString(R.string.add_n, Integer.valueOf(rewardValue)));
                                        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                                        animator.addUpdateListener(new ProgressUpdateListener(this, 3));
                                        animator.addListener(new RewardAnimatorListener(this));
                                        animator.setDuration(500L);
                                        animator.setStartDelay(2000L);
                                        animator.start();
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("tvDiamondRewardNotifyView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tvDiamondRewardNotifyView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tvDiamondRewardNotifyView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvDiamondRewardNotifyView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvDiamondRewardNotifyView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvDiamondRewardNotifyView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("group");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clContainer");
        throw null;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(2053);
        // Both extras default to 0, so a launch without them shows a zero reward and picks the
        // first level whose time is above 0.
        extraTime = getIntent().getIntExtra("extra_time", 0);
        rewardAmount = getIntent().getIntExtra("extra_reward", 0);
        // The layout must be set before the findViewById calls below; each lookup is checked
        // non-null, so a missing id fails at once with that id in the message.
        setContentView(R.layout.activity_playing_time_task_finish);

        View clContainerView = findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(clContainerView, "findViewById(R.id.cl_container)");
        clContainer = (ConstraintLayout) clContainerView;

        View tvFinishDescriptionView = findViewById(R.id.tv_finish_description);
        Intrinsics.checkNotNullExpressionValue(tvFinishDescriptionView, "findViewById(R.id.tv_finish_description)");
        tvFinishDescription = (AppCompatTextView) tvFinishDescriptionView;

        View tvRewardTextView = findViewById(R.id.tv_reward_text);
        Intrinsics.checkNotNullExpressionValue(tvRewardTextView, "findViewById(R.id.tv_reward_text)");
        tvRewardText = (AppCompatTextView) tvRewardTextView;

        View tvNextLevelView = findViewById(R.id.tv_finish_next_level);
        Intrinsics.checkNotNullExpressionValue(tvNextLevelView, "findViewById(R.id.tv_finish_next_level)");
        tvNextLevel = (AppCompatTextView) tvNextLevelView;

        View clDoubleRewardView = findViewById(R.id.cl_double_reward);
        Intrinsics.checkNotNullExpressionValue(clDoubleRewardView, "findViewById(R.id.cl_double_reward)");
        clDoubleRewardBtn = (ConstraintLayout) clDoubleRewardView;

        View tvClaimView = findViewById(R.id.tv_claim);
        Intrinsics.checkNotNullExpressionValue(tvClaimView, "findViewById(R.id.tv_claim)");
        tvClaimButton = (AppCompatTextView) tvClaimView;

        // The button icon and text are looked up and checked but kept only as locals here.
        View ivBtnIconView = findViewById(R.id.iv_btn_icon);
        Intrinsics.checkNotNullExpressionValue(ivBtnIconView, "findViewById(R.id.iv_btn_icon)");
        AppCompatImageView ivBtnIcon = (AppCompatImageView) ivBtnIconView;

        View tvBtnTextView = findViewById(R.id.tv_btn_text);
        Intrinsics.checkNotNullExpressionValue(tvBtnTextView, "findViewById(R.id.tv_btn_text)");
        AppCompatTextView tvBtnText = (AppCompatTextView) tvBtnTextView;

        View ivCloseView = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(ivCloseView, "findViewById(R.id.iv_close)");
        ivClose = (AppCompatImageView) ivCloseView;

        View diamondCountView = findViewById(R.id.tv_reward_diamond_count);
        Intrinsics.checkNotNullExpressionValue(diamondCountView, "findViewById(R.id.tv_reward_diamond_count)");
        // This view is the floating label that playRewardAnimation later resets and animates.
        tvDiamondRewardNotifyView = (AppCompatTextView) diamondCountView;

        View groupView = findViewById(R.id.group);
        Intrinsics.checkNotNullExpressionValue(groupView, "findViewById(R.id.group)");
        group = (Group) groupView;

        View loadingAdView = findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(loadingAdView, "findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView) loadingAdView;

        TextView tvFinishDescriptionRef = tvFinishDescription;
        if(tvFinishDescriptionRef != null) {
            tvFinishDescriptionRef.setText(getString(R.string.playing_time_task_finish_title, Integer.valueOf(extraTime)));
            // First level whose time is beyond the one just reached, if any.
            Iterator<PlayingTimeLevel> iterator = PlayingTimeLevelConfig.levels.iterator();
            Object item;
            // Linear scan in list order: with levels at 15, 30 and 60 and extraTime 30, both 15
            // and 30 fail the strict greater-than test and 60 is returned. If the list is not
            // sorted, the first larger entry wins rather than the smallest.
            while(true) {
                if(!iterator.hasNext()) {
                    item = null;
                    break;
                }
                item = iterator.next();
                if(((PlayingTimeLevel)item).time > extraTime) {
                    break;
                }
            }
            PlayingTimeLevel nextLevel = (PlayingTimeLevel)item;
            // A found level shows the "next level" label, then " : ", then the goal text for its
            // time rendered from HTML in legacy mode.
            if(nextLevel != null) {
                View tvNextLevelRef = tvNextLevel;
                if(tvNextLevelRef != null) {
                    tvNextLevelRef.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(getString(R.string.achievement_next_level));
                    builder.append(" : ");
                    builder.append(
                        HtmlCompat.fromHtml(getResources()
                            .getString(R.string.playing_time_task_finish_next, nextLevel.time), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    TextView tvNextLevelView1 = tvNextLevel;
                    if(tvNextLevelView1 != null) {
                        tvNextLevelView1.setText(builder);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvNextLevel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNextLevel");
                    throw null;
                }
            } else {
                // No higher level (extraTime at or beyond every level): INVISIBLE hides the line
                // but keeps its space, so the rest of the layout does not shift.
                View tvNextLevelRef = tvNextLevel;
                if(tvNextLevelRef != null) {
                    tvNextLevelRef.setVisibility(View.INVISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNextLevel");
                    throw null;
                }
            }

            TextView tvRewardTextRef = tvRewardText;
            if(tvRewardTextRef != null) {
                // The reward hint formats rewardAmount, e.g. a reward of 50 puts 50 into the
                // string.
                tvRewardTextRef.setText(getString(R.string.achievement_finish_get_hint_animation,
                    rewardAmount));

                View clDoubleRewardRef = clDoubleRewardBtn;
                if(clDoubleRewardRef != null) {
                    // The three click targets get helper listeners built with this activity; what
                    // each one does is defined in those classes.
                    clDoubleRewardRef.setOnClickListener(new ActivityClickListener(this, 15));
                    View tvClaimRef = tvClaimButton;
                    if(tvClaimRef != null) {
                        tvClaimRef.setOnClickListener(new ActivityClickAction(this, 15));
                        View ivCloseRef = ivClose;
                        if(ivCloseRef != null) {
                            ivCloseRef.setOnClickListener(new ClickHandler(this, 12));

                            // Pulse 1 → 1.1 → 1 over 400 ms. A repeat count of 1 makes it play
                            // twice (about 800 ms) after a 500 ms delay. ScaleUpdateListener
                            // receives each value and ButtonAnimatorListener its lifecycle events.
                            ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 1.1F, 1.0F);
                            Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(1f, 1.1f, 1f)");
                            btnAnimator = animator;
                            animator.addUpdateListener(new ScaleUpdateListener(this, 3));

                            Animator btnAnimatorRef = btnAnimator;
                            if(btnAnimatorRef != null) {
                                btnAnimatorRef.addListener(new ButtonAnimatorListener(this));
                                ValueAnimator animator1 = btnAnimator;
                                if(animator1 != null) {
                                    animator1.setDuration(400L);
                                    ValueAnimator animator2 = btnAnimator;
                                    if(animator2 != null) {
                                        animator2.setRepeatCount(1);
                                        ValueAnimator animator3 = btnAnimator;
                                        if(animator3 != null) {
                                            // The animator is not started here: onStart starts it
                                            // and onStop cancels it, so it replays each time the
                                            // screen becomes visible again.
                                            animator3.setStartDelay(500L);

                                            Application application = getApplication();
                                            Intrinsics.checkNotNullExpressionValue(application, "application");
                                            DiamondViewModelFactory factory = new DiamondViewModelFactory(application);
                                            // The factory is given the Application, and
                                            // ViewModelProvider scopes the view model to this
                                            // activity, so it outlives configuration changes;
                                            // grantDiamonds uses it later.
                                            diamondViewModel = new ViewModelProvider(this, factory).get(DiamondViewModel.class);

                                            // Preloads the reward ad by whichever path serves
                                            // "playing_time": the placement manager under Max
                                            // mediation, otherwise AdManager with adLocations, so
                                            // it can be ready by the time autoCloseTimer polls.
                                            if(AdManager.isMaxMediation("playing_time")) {
                                                AdPlacementManager.INSTANCE.loadPlace(this, "playing_time", false, true);
                                            } else {
                                                AdManager.preLoadAd(this, "playing_time", adLocations, false);
                                            }

                                            // Logs the reached time as a string under "count" on
                                            // each creation, including recreation after a
                                            // configuration change.
                                            Bundle analyticsBundle = new Bundle();
                                            analyticsBundle.putString("count",
                                                String.valueOf(extraTime));
                                            Analytics.logEvent(analyticsBundle,
                                                "TimeSpend_CoinBonus_onCreate");
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimButton");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("clDoubleRewardBtn");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvRewardText");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvFinishDescription");
        throw null;
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so no callback touches the views of a destroyed activity;
        // countDownTimer is null-checked because it may never have been set.
        autoCloseTimer.cancel();
        CountDownTimer timer = countDownTimer;
        if(timer != null) {
            timer.cancel();
        }
    }

    @Override public final void onPause() {
        super.onPause();
        // Cleared on pause so the next autoCloseTimer callback gives up the wait.
        isResumed = false;
    }

    @Override public final void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override public final void onStart() {
        super.onStart();
        // btnAnimator is set in onCreate, which precedes onStart, so the throwing branch is
        // reached only if onCreate ended before assigning it.
        isStarted = true;
        ValueAnimator animator = btnAnimator;
        if(animator != null) {
            animator.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
            throw null;
        }
    }

    @Override public final void onStop() {
        super.onStop();
        isStarted = false;
        ValueAnimator animator = btnAnimator;
        if(animator != null) {
            animator.cancel();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
            throw null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported to the touch-detection utility before normal dispatch, whose
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }
}
