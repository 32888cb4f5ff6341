/*
 * Connects the reward loading dialog's callbacks to the painting activity's two ads: rewardedAd
 * answers readiness and is shown when the flag argument is true, and alternateAd when it is false.
 * onPurchaseChecked either shows the rewarded ad with a RewardGrantListener for
 * HintRewardConfig.adRewardCount or grants that amount at once. onUnlockRequested opens the
 * promotion screen for a result. The remaining callbacks do nothing, and isRewardGranted always
 * answers false.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.ixvonix.lib.HintRewardConfig;
import com.ixvonix.lib.RewardGrantListener;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class PaintingTaskAdListener implements RewardLoadingDialog.RewardCallback {
    public final PaintingTaskActivity activity;

    public PaintingTaskAdListener(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final boolean isAdReady(boolean forFill) {
        if (forFill) {
            return this.activity.rewardedAd.isLoaded();
        } else {
            return this.activity.alternateAd.isLoaded();
        }
    }

    @Override
    public final void onAdAvailabilityChanged(boolean isStart) {
        if (isStart) {
            PaintingTaskActivity paintingTaskActivity = this.activity;
            // Both show calls in this method pass no listener, unlike onPurchaseChecked, which
            // attaches a RewardGrantListener.
            paintingTaskActivity.rewardedAd.show(paintingTaskActivity, null);
        } else {
            PaintingTaskActivity paintingTaskActivity = this.activity;
            paintingTaskActivity.alternateAd.show(paintingTaskActivity, null);
        }
    }

    @Override
    public final void onUnlockRequested() {
        PaintingTaskActivity paintingTaskActivity = this.activity;
        // The intent is built for the "unlock_all" source, and its result returns to the activity
        // under request code 101.
        safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(paintingTaskActivity,
                ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(paintingTaskActivity, false, null, null, "unlock_all", 56), 101);
    }

    @Override
    public final void onPurchaseChecked(boolean always) {
        // With true, the reward is granted only through the listener attached to the shown ad.
        // With false, HintRewardConfig.adRewardCount is granted at once, with no ad.
        if (always) {
            PaintingTaskActivity paintingTaskActivity = this.activity;
            int rewardAmount = HintRewardConfig.adRewardCount;
            paintingTaskActivity.rewardedAd.show(paintingTaskActivity, new RewardGrantListener(rewardAmount, paintingTaskActivity));
        } else {
            PaintingTaskActivity paintingTaskActivity = this.activity;
            PaintingTaskActivity.grantReward(paintingTaskActivity, HintRewardConfig.adRewardCount);
        }
    }

    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent returns right after the log line, before detectAdClick runs and before any
        // activity starts.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        // startActivityForResult hands the result back to this activity's onActivityResult with
        // the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onAnimationFinished() {
    }

    @Override
    public final boolean isRewardGranted() {
        // Always false, whatever state the dialog is in.
        return false;
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onRemoveAdPurchased() {
    }
}
