/*
 * Shows a splash interstitial between launch and the task list when one is ready, then moves on.
 * onStart picks the ad source from remote config, shows the ad and preloads the next one. While an
 * ad is out, the static isSplashAdAllowed flag is false, so the following onStart goes straight to
 * openNextScreen. openNextScreen just finishes when the intent carries "key_end_and_finish";
 * otherwise it opens PaintingTaskListActivity with the same extras.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.Intrinsics;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShowFullScreenAdActivity extends AppCompatActivity {
    /**
     * Static, so shared by every instance: false means an ad was just shown and the next onStart
     * should skip showing another.
     */
    public static boolean isSplashAdAllowed = true;
    @NotNull public final AdCallbacks.AdListener2 adCloseListener = new AdCallbacks.AdListener2() {
        // Closing the ad re-arms the flag and continues to the next screen.
        @Override public final void onAdClosed() {
            isSplashAdAllowed = true;
            openNextScreen();
        }
    };

    public final boolean isMaxInsAdConfig() {
        // True only when the remote config's ins ad type is exactly "max_ins_ad"; it selects the
        // "continue" placement over the splash locations.
        return Intrinsics.areEqual(FirebaseRemoteConfigManager.getInstance().getInsAdType(), "max_ins_ad");
    }

    public final void openNextScreen() {
        if(getIntent().hasExtra("key_end_and_finish")) {
            BaseActivity.splashAdShowing = false;
            finish();
        } else {
            safedk_Context_startActivity(this, new Intent(this, PaintingTaskListActivity.class)
                .putExtras(getIntent()));
            finish();
        }
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with RESULT_OK also re-arms the flag and continues.
        if(resultCode == Activity.RESULT_OK && requestCode == 200) {
            isSplashAdAllowed = true;
            openNextScreen();
        }
    }

    @Override public final void onStart() {
        super.onStart();
        if(!isSplashAdAllowed) {
            isSplashAdAllowed = true;
            openNextScreen();
            return;
        }
        // The ready check and the show use the same source, chosen by isMaxInsAdConfig, which is
        // read again at each call.
        if(isMaxInsAdConfig() ? AdPlacementManager.isPlaceReady("continue") :
            AdManager.isAnyAdReady(this, BaseActivity.companion.getSplashAdLocations())) {
            if(isMaxInsAdConfig()) {
                AdPlacementManager.INSTANCE.showPlace(adCloseListener, "continue", false);
            } else {
                AdManager.showAd(this, "splash", BaseActivity.companion.getSplashAdLocations(), adCloseListener);
            }
            isSplashAdAllowed = false;
            FlagStore.setFlag("ad_splash");
            Analytics.logAdShow("splash");
            // Preload the next ad.
            if(isMaxInsAdConfig()) {
                AdPlacementManager.INSTANCE.loadPlace(this, "continue", false, false);
            } else {
                AdManager.preLoadAd(this, "splash", BaseActivity.companion.getSplashAdLocations(), false);
            }
            // With "key_end_and_finish" the activity finishes right after the ad is shown.
            if(getIntent().hasExtra("key_end_and_finish")) {
                BaseActivity.splashAdShowing = false;
                finish();
            }
        } else {
            // No ad ready: continue at once.
            openNextScreen();
            BaseActivity.splashAdShowing = false;
        }
    }

    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; otherwise the ad-click check runs before the platform
        // startActivity.
        if(intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }
}
