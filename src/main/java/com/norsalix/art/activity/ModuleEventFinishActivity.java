/*
 * Shows the end-of-module-event reward screen: it animates gift, light and diamond images and
 * shows the diamond reward count. onCreate reads the theme id, diamond count and subtitle extras,
 * binds the views, and creates a reward view model keyed by the theme id plus a diamond view
 * model. It then sets the starting scales and builds a three-step sequential animation. onStart
 * starts that animation and onStop cancels it, so onCreate must have built it first. A touch
 * anywhere either finishes the screen, when canExit is set, or runs a background task whose result
 * is handled on the main thread.
 */
package com.norsalix.art.activity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ActivityTask;
import com.ixvonix.lib.BlindsAnimationUpdater;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.DeferredUiRunnable;
import com.ixvonix.lib.GiftAnimationUpdateListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LoopAnimationUpdateListener;
import com.ixvonix.lib.ModuleEventViewModel;
import com.ixvonix.lib.ModuleEventViewModelFactory;
import com.ixvonix.lib.ModuleFinishAnimatorListener;
import com.ixvonix.lib.TouchTaskObserver;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.Nullable;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ModuleEventFinishActivity extends BaseActivity {
    public static final int ZERO_FLAG = 0;
    /**
     * View references are null until onCreate binds them; every read checks and throws an
     * uninitialized-property error when one is null.
     */
    public AppCompatImageView diamondImage;
    public AppCompatImageView giftImage;
    public AppCompatImageView lightImage;
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleView;
    public AppCompatTextView descriptionView;
    /**
     * Scoped to this activity and created with the module id, so the same instance comes back
     * after a configuration change.
     */
    public ModuleEventViewModel rewardViewModel;
    /**
     * Created from the application alone, and also scoped to this activity.
     */
    public DiamondViewModel bonusViewModel;
    /**
     * Theme id from the intent, or an empty string when absent; it is assigned before the reward
     * factory reads it.
     */
    public String moduleId;
    /**
     * Subtitle from the intent, empty when absent; an empty value hides the subtitle view.
     */
    public String subtitleText;
    /**
     * Read by onTouchEvent: true makes a touch finish the screen, false makes it run the
     * background task.
     */
    public boolean canExit;
    /**
     * Built in onCreate, started in onStart and cancelled in onStop; both lifecycle methods throw
     * if it was never built.
     */
    public AnimatorSet animatorSet;
    /**
     * Reward count shown in the description; it is 30 unless the intent says otherwise.
     */
    public int diamondCount = 30;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(2053);
        // A missing theme id becomes an empty string, so the reward factory never receives null.
        String stringExtra = getIntent().getStringExtra("extra_module_theme_id");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.moduleId = stringExtra;
        // The extra overrides the field's default, and the same 30 is used when it is absent.
        this.diamondCount = getIntent().getIntExtra("extra_diamond_count", 30);
        getIntent().getStringExtra("extra_group_name");
        setContentView(R.layout.activity_module_event_finish);
        View findViewById = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_title)");
        this.titleView = (AppCompatTextView) findViewById;
        View findViewById2 = findViewById(R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_subtitle)");
        this.subtitleView = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(R.id.iv_animation_gift);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.iv_animation_gift)");
        this.giftImage = (AppCompatImageView) findViewById3;
        View findViewById4 = findViewById(R.id.iv_animation_light);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.iv_animation_light)");
        this.lightImage = (AppCompatImageView) findViewById4;
        View findViewById5 = findViewById(R.id.iv_animation_diamond);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.iv_animation_diamond)");
        this.diamondImage = (AppCompatImageView) findViewById5;
        View findViewById6 = findViewById(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.tv_description)");
        this.descriptionView = (AppCompatTextView) findViewById6;
        View findViewById7 = findViewById(R.id.tv_claim);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.tv_claim)");
        AppCompatTextView claimView = (AppCompatTextView) findViewById7;
        View findViewById8 = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.iv_close)");
        AppCompatImageView closeView = (AppCompatImageView) findViewById8;
        AppCompatTextView appCompatTextView = this.titleView;
        if (appCompatTextView != null) {
            // Queued on the title view, so the runnable runs on the UI thread after onCreate
            // returns, not inline.
            appCompatTextView.post(new DeferredUiRunnable(this, 8));
            String stringExtra2 = getIntent().getStringExtra("extra_subtitle");
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            this.subtitleText = stringExtra2;
            // The view is set to GONE rather than INVISIBLE, so an absent subtitle takes no space
            // in the layout.
            if (stringExtra2.length() == 0) {
                AppCompatTextView appCompatTextView2 = this.subtitleView;
                if (appCompatTextView2 != null) {
                    appCompatTextView2.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
            } else {
                AppCompatTextView appCompatTextView3 = this.subtitleView;
                if (appCompatTextView3 != null) {
                    appCompatTextView3.setVisibility(View.VISIBLE);
                    AppCompatTextView textView = this.subtitleView;
                    if (textView != null) {
                        String str = this.subtitleText;
                        if (str != null) {
                            textView.setText(str);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("subtitleText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
            }
            TextView textView2 = this.descriptionView;
            if (textView2 != null) {
                // The description is formatted with the diamond count, e.g. 30 when no count extra
                // was passed.
                textView2.setText(ModuleEventFinishActivity.this.getString(R.string.module_event_finish_description, new Object[]{Integer.valueOf(ModuleEventFinishActivity.this.diamondCount)}));
                Application application = getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                String string = ModuleEventFinishActivity.this.moduleId;
                if (string != null) {
                    ModuleEventViewModelFactory factory = new ModuleEventViewModelFactory(application, string);
                    // ViewModelProvider returns the existing instance on recreation instead of
                    // calling the factory again; the factory exists only so the model can be built
                    // with the module id.
                    rewardViewModel = new ViewModelProvider(this, factory).get(ModuleEventViewModel.class);
                    Application application1 = getApplication();
                    Intrinsics.checkNotNullExpressionValue(application1, "application");
                    DiamondViewModelFactory bonusFactory = new DiamondViewModelFactory(application1);
                    bonusViewModel = new ViewModelProvider(this, bonusFactory).get(DiamondViewModel.class);
                    AppCompatImageView appCompatImageView = this.giftImage;
                    if (appCompatImageView != null) {
                        // Starting state for the animation: the gift is visible at rest with a
                        // vertical scale of 0.9. The description, light and diamond are collapsed
                        // to scale 0, so none of them is visible at first.
                        appCompatImageView.setVisibility(View.VISIBLE);
                        AppCompatImageView appCompatImageView2 = this.giftImage;
                        if (appCompatImageView2 != null) {
                            appCompatImageView2.setTranslationY(0.0f);
                            AppCompatImageView appCompatImageView3 = this.giftImage;
                            if (appCompatImageView3 != null) {
                                appCompatImageView3.setScaleY(0.9f);
                                AppCompatTextView appCompatTextView4 = this.descriptionView;
                                if (appCompatTextView4 != null) {
                                    appCompatTextView4.setScaleX(0.0f);
                                    AppCompatTextView appCompatTextView5 = this.descriptionView;
                                    if (appCompatTextView5 != null) {
                                        appCompatTextView5.setScaleY(0.0f);
                                        AppCompatImageView appCompatImageView4 = this.lightImage;
                                        if (appCompatImageView4 != null) {
                                            appCompatImageView4.setScaleX(0.0f);
                                            AppCompatImageView appCompatImageView5 = this.lightImage;
                                            if (appCompatImageView5 != null) {
                                                appCompatImageView5.setScaleY(0.0f);
                                                AppCompatImageView appCompatImageView6 = this.diamondImage;
                                                if (appCompatImageView6 != null) {
                                                    appCompatImageView6.setScaleX(0.0f);
                                                    AppCompatImageView appCompatImageView7 = this.diamondImage;
                                                    if (appCompatImageView7 != null) {
                                                        appCompatImageView7.setScaleY(0.0f);
                                                        // First step, 1000 ms: the value runs 0, 1, 0, 1, 0,
                                                        // with its five keyframes spaced evenly along the
                                                        // animation fraction, which gives two up-and-down
                                                        // cycles. ModuleFinishAnimatorListener also receives
                                                        // this step's lifecycle events.
                                                        ValueAnimator animator1 = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f, 1.0f, 0.0f);
                                                        animator1.addUpdateListener(new GiftAnimationUpdateListener(this, 1));
                                                        animator1.addListener(new ModuleFinishAnimatorListener(this));
                                                        animator1.setDuration(1000L);
                                                        // Second step: 500 ms from 0 to 1, handled by
                                                        // BlindsAnimationUpdater.
                                                        ValueAnimator animator2 = ValueAnimator.ofFloat(0.0f, 1.0f);
                                                        animator2.addUpdateListener(new BlindsAnimationUpdater(this, 2));
                                                        animator2.setDuration(500L);
                                                        // Third step: 2500 ms from 0 to 1 at constant speed.
                                                        // Repeat count -1 is ValueAnimator.INFINITE, so it
                                                        // loops until cancelled.
                                                        ValueAnimator animator3 = ValueAnimator.ofFloat(0.0f, 1.0f);
                                                        animator3.addUpdateListener(new LoopAnimationUpdateListener(this, 2));
                                                        animator3.setDuration(2500L);
                                                        animator3.setInterpolator(new LinearInterpolator());
                                                        animator3.setRepeatCount(-1);
                                                        this.animatorSet = new AnimatorSet();
                                                        // Each step starts when the previous one ends, 1000
                                                        // ms then 500 ms, so the loop begins at 1500 ms.
                                                        // Because the last step never ends, the set runs
                                                        // until onStop cancels it.
                                                        this.animatorSet.playSequentially(animator1, animator2, animator3);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("ivAnimationDiamond");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("ivAnimationDiamond");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("ivAnimationLight");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationLight");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("moduleId");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        // Starts the sequence from its first step each time the screen becomes visible, since
        // onStop cancelled the previous run.
        super.onStart();
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        // Cancelling here stops the infinite loop, so the update listeners don't keep running
        // while the screen is hidden.
        super.onStop();
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
            throw null;
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(@Nullable MotionEvent event) {
        // Zero resource ids request no window transition animation.
        overridePendingTransition(0, 0);
        // Finishes when canExit is set. Otherwise the task runs on the io scheduler, and
        // TouchTaskObserver receives its completion or error on the main thread.
        if (this.canExit) {
            finish();
        } else {
            // The event's action is not checked, so every event that reaches here, including each
            // move, subscribes another run.
            Completable.fromAction(new ActivityTask(this, 9)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TouchTaskObserver(this));
        }
        // Returning true consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to DetectTouchUtils before normal dispatch; that dispatch is what
        // routes unconsumed touches to onTouchEvent.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }
}
