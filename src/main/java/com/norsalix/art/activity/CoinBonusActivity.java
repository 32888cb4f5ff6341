/*
 * Reads the target level and the finish count from the intent, works out the bonus, and sets up
 * the picture, progress, buttons and diamond count. The ad placement is preloaded only when there
 * is a bonus. rewardWaitTimer polls the placement while isResumed, which onResume and onPause keep
 * up to date, is true. The claim button, back and grantDoubleBonus all go through grantBonus,
 * whose granted flag adds diamonds at most once per screen. onDestroy cancels both timers.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.CoinBonusAdWaitTimer;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.view.LoadingView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The coin bonus after a finished task (coin-bonus style): the finished picture, today's
 * progress ("KEY_FINISH_COUNT" of "KEY_LEVEL" pictures) and, when the target is reached, a
 * diamond bonus that a rewarded video doubles. Closing grants the plain bonus; the screen always
 * ends with RESULT_OK so the caller resumes its animation.
 */
public final class CoinBonusActivity extends BaseActivity {
    /**
     * Static, so it is looked up once, when the class first loads.
     */
    @NotNull
    public static final List<RecommendItem> rewardedAdUnits = AdLocationProvider.getAdsForLocation("ad_location_coin_bonus");
    /** The diamonds of the bonus on screen: 0 while the day's target is not reached. */
    public static int bonusSize;

    public LoadingView loadingAdView;
    @Nullable
    public CoinBonusAdWaitTimer adWaitTimer;
    public DiamondViewModel diamondViewModel;
    /**
     * Set only between onResume and onPause; the timer checks it so that no ad opens over another
     * screen.
     */
    public boolean isResumed;
    /**
     * Guards the grant, so the claim button, back and the double reward add diamonds no more than
     * once in total.
     */
    public boolean granted;

    /** Polls until the "coin_bonus" placement is ready and shows it; gives up after 7 seconds. */
    @NotNull
    public final CountDownTimer rewardWaitTimer = new CountDownTimer(7000L, 700L) {
        // A tick comes every 700 ms over 7000 ms, which gives about ten chances to find the ad
        // ready.
        @Override
        public void onTick(long millisUntilFinished) {
            // The user left the screen, so the spinner is hidden and polling stops for good.
            if (!isResumed) {
                loadingAdView.setVisibility(View.GONE);
                cancel();
                return;
            }
            // The first tick that finds the ad ready shows it once, sets the flag and logs it,
            // then cancel stops further ticks.
            if (AdPlacementManager.isPlaceReady("coin_bonus")) {
                AdPlacementManager.INSTANCE.showPlace(null, "coin_bonus", true);
                FlagStore.setFlag("ad_coin_bonus");
                Analytics.logEvent("RewardVideo_CoinBonus_show");
                loadingAdView.setVisibility(View.GONE);
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // The spinner is hidden first, so it never outlives the wait, even when the screen is
            // not resumed.
            loadingAdView.setVisibility(View.GONE);
            if (!isResumed) {
                return;
            }
            if (AdPlacementManager.isPlaceReady("coin_bonus")) {
                AdPlacementManager.INSTANCE.showPlace(null, "coin_bonus", true);
                FlagStore.setFlag("ad_coin_bonus");
                Analytics.logEvent("RewardVideo_CoinBonus_show");
            } else {
                // Still not ready after 7 seconds: the user sees a toast and an error event is
                // logged.
                ToastHelper.instance.makeText(CoinBonusActivity.this, R.string.toast_message_reward_fail, 0).show();
                Analytics.logEvent(BundleUtils.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
            }
        }
    };

    /** The bonus of each daily target: 1 picture gives 2 diamonds, 3 and 5 give 5, 7 and 10 give 10. */
    private static int bonusFor(int level) {
        // Levels not listed give 0. For example, reaching level 4 shows no bonus at all.
        switch (level) {
            case 1:
                return 2;
            case 3:
            case 5:
                return 5;
            case 7:
            case 10:
                return 10;
            default:
                return 0;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_bonus);
        int level = getIntent().getIntExtra("KEY_LEVEL", 0);
        int finishCount = getIntent().getIntExtra("KEY_FINISH_COUNT", 0);
        // Level 3 with 4 finished is reached and gives 5 diamonds. Level 0 is never reached,
        // whatever the count.
        boolean reached = level > 0 && finishCount >= level;
        bonusSize = reached ? bonusFor(level) : 0;
        if (reached) {
            // The reached target becomes the day's level, so the next finish aims at the next one.
            PrefsUtil.putInt(level, "prefDailyQuestLevel");
        }

        loadingAdView = findViewById(R.id.loading_ad);
        AppCompatImageView ivFinished = findViewById(R.id.iv_finished);
        String imagePath = getIntent().getStringExtra("finishedImagePath");
        // With no path or an unreadable file, the image stays as the layout has it.
        if (imagePath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                ivFinished.setImageBitmap(bitmap);
            }
        }
        AppCompatTextView tvProgress = findViewById(R.id.tv_progress);
        if (level > 0) {
            // The string is filled with the count first and the level second: 2 finished of 5
            // gives 2 over 5.
            tvProgress.setText(getString(R.string.m_over_n, finishCount, level));
        } else {
            tvProgress.setVisibility(View.GONE);
        }
        AppCompatTextView tvBonus = findViewById(R.id.tv_bonus);
        AppCompatTextView tvDouble = findViewById(R.id.tv_double);
        // The double button is shown and wired only when there is a bonus to double.
        if (bonusSize > 0) {
            tvBonus.setText(getString(R.string.add_n, bonusSize));
            tvDouble.setOnClickListener(new ActivityClickListener(this, 8));
        } else {
            tvBonus.setVisibility(View.GONE);
            tvDouble.setVisibility(View.GONE);
        }
        // The lambda reads bonusSize at click time, not when the listener is set.
        findViewById(R.id.tv_claim).setOnClickListener(v -> grantBonus(bonusSize));
        findViewById(R.id.iv_diamond_store).setOnClickListener(new ClickRouter(this, 9));

        AppCompatTextView tvDiamondCount = findViewById(R.id.tv_diamond_count);
        // A count passed in the intent shows at once, until the view model's LiveData delivers and
        // overwrites it.
        Object shownCount = getIntent().getSerializableExtra("diamondCount");
        if (shownCount != null) {
            tvDiamondCount.setText(String.valueOf(shownCount));
        }
        diamondViewModel = new ViewModelProvider(this, new DiamondViewModelFactory(getApplication())).get(DiamondViewModel.class);
        diamondViewModel.diamondCount.observe(this, count -> tvDiamondCount.setText(String.valueOf(count)));

        // The ad is preloaded only when a bonus exists. Depending on the mediation, it goes
        // through the placement manager or through preLoadAd with the coin-bonus units.
        if (bonusSize > 0) {
            if (AdManager.isMaxMediation("coin_bonus")) {
                AdPlacementManager.INSTANCE.loadPlace(this, "coin_bonus", false, true);
            } else {
                AdManager.preLoadAd(this, "coin_bonus", rewardedAdUnits, false);
            }
        }
        // The size is logged as text, "0" when there is no bonus.
        Analytics.logEvent(BundleUtils.bundleOf("size", String.valueOf(bonusSize)), "TaskFinishedActivity_CoinBonus_onCreate");
    }

    /** The rewarded video was watched to the end: twice the bonus. */
    public final void grantDoubleBonus() {
        // A bonus of 5 doubles to 10. Because this goes through grantBonus, an earlier plain grant
        // blocks it.
        grantBonus(bonusSize * 2);
    }

    /** Adds the diamonds once and closes the screen with RESULT_OK. */
    public final void grantBonus(int diamonds) {
        // A second call adds nothing, but it still sets the result and finishes.
        if (!granted) {
            granted = true;
            if (diamonds > 0) {
                diamondViewModel.addDiamonds(diamonds);
            }
        }
        // The result is RESULT_OK whether or not diamonds were added.
        setResult(Activity.RESULT_OK);
        // Skips finish when the screen is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back grants the plain bonus and closes the screen through grantBonus.
        grantBonus(bonusSize);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations removes the exit transition; it has to follow super.finish to
        // take effect.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so that no tick touches views after the screen is destroyed.
        rewardWaitTimer.cancel();
        if (adWaitTimer != null) {
            adWaitTimer.cancel();
        }
        super.onDestroy();
    }
}
