/*
 * Ad listener for a Halloween reward dialog. When the user earns the reward, a shared FailureState
 * flag is set. When the ad closes, the dialog stops loading and, if the flag is set, the reward is
 * saved as obtained and the dialog is refreshed. The flag links the two callbacks, so
 * onUserRewarded must fire before onAdClosed for the reward to be granted.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DialogFragmentHelper;

import org.jetbrains.annotations.Nullable;

public final class HalloweenRewardCallback extends AdCallbacks.AdListener2 {
    public final FragmentActivity activity;
    public final FailureState failedState;
    public final DialogFragmentHelper fragment;

    public HalloweenRewardCallback(DialogFragmentHelper dialogFragmentHelper, FailureState failureState, FragmentActivity fragmentActivity) {
        this.fragment = dialogFragmentHelper;
        this.failedState = failureState;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onAdClosed() {
        this.fragment.setLoading(false);
        // Closing the ad without a reward only clears the loading state.
        if (this.failedState.value) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            // Below API 26 the flag is written through PrefsUtil. From 26 on it is written
            // straight to the misc_prefs file with an asynchronous apply. Both paths use the same
            // key.
            if (Build.VERSION.SDK_INT < 26) {
                PrefsUtil.putBoolean("pref2020HalloweenObtain", true);
            } else {
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                sharedPreferences.edit().putBoolean("pref2020HalloweenObtain", true).apply();
            }
            DialogFragmentHelper helper = this.fragment;
            helper.rewardObtained = true;
            // rewardObtained is set before the refresh so the refreshed dialog sees the reward as
            // already granted.
            helper.refreshReward(true);
        }
    }

    @Override
    public final void onUserRewarded(int code, @Nullable String message) {
        this.failedState.value = true;
    }
}
