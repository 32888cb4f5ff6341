/*
 * Shows rewardValue as a multiplier text and closes on the close icon; tv_watch plays the "hint"
 * placement through AdPlacementManager. The listener gets rewardValue and rewardType only when the
 * ad closes after onRewarded has fired, and the dialog then dismisses itself. Closing the ad early
 * leaves the dialog up. If the placement is not ready, a load is started and a failure toast
 * shown, so a later tap can succeed.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Offers rewardValue of rewardType for watching a rewarded ad. When the ad has rewarded the user
 * the listener is told and the dialog closes; an ad that is not ready yet is requested and the
 * user is told to try again.
 */
public final class RewardAdDialogFragment extends BaseDialogFragment {

    /**
     * These fields come only through the constructor and are handed back unchanged to the
     * listener; rewardValue is also the number the dialog shows.
     */
    public final String rewardType;
    public final int rewardValue;
    @Nullable
    public final RewardListener listener;

    public RewardAdDialogFragment(String rewardType, int rewardValue, @Nullable RewardListener listener) {
        this.rewardType = rewardType;
        this.rewardValue = rewardValue;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_reward_ad, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatTextView) view.findViewById(R.id.tv_reward_count)).setText(getString(R.string.multiply_n, rewardValue));
        // The close icon only dismisses; the listener hears nothing in that case.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_watch).setOnClickListener(v -> watchAd());
    }

    private void watchAd() {
        FragmentActivity activity = requireActivity();
        // Not ready yet: a load of "hint" is requested with the flags as given, the user is told,
        // and the method returns without showing an ad.
        if (!AdPlacementManager.isPlaceReady("hint")) {
            AdPlacementManager.INSTANCE.loadPlace(activity, "hint", false, true);
            ToastHelper.instance.makeText(activity, R.string.toast_message_reward_fail, 0).show();
            return;
        }
        // Each show gets a fresh anonymous callback, so the rewarded flag starts false on every
        // tap.
        AdPlacementManager.INSTANCE.showPlace(new AdCallbacks.AdListener2() {
            private boolean rewarded;

            @Override
            public void onRewarded(int amount, String type) {
                // Only a flag is set here; the amount and type the ad reports are ignored in
                // favour of this dialog's own rewardValue and rewardType.
                rewarded = true;
            }

            @Override
            public void onAdClosed() {
                // An ad closed without a reward leaves the dialog open, so the user can watch
                // again or close it.
                if (rewarded) {
                    if (listener != null) {
                        listener.onRewarded(rewardValue, rewardType);
                    }
                    dismissAllowingStateLoss();
                }
            }
        }, "hint", false);
    }

    /**
     * Told the reward the user earned by watching the ad.
     */
    public interface RewardListener {
        void onRewarded(int rewardValue, @NotNull String rewardType);
    }
}
