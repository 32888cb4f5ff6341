package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;

/**
 * Rewarded ad of the promotion store's free-diamonds card. The reward adds the diamonds and
 * shows "+n"; whatever happens, the card's video icon comes back when the ad closes or fails.
 */
public final class HintRewardCallback extends AdCallbacks.AdListener2 {
    public final PromotionStoreDialogFragment fragment;
    public final int amount;

    public HintRewardCallback(PromotionStoreDialogFragment fragment, int amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onRewarded(int rewardAmount, String type) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        DiamondViewModel diamondViewModel = new ViewModelProvider(activity, new DiamondViewModelFactory(activity.getApplication())).get(DiamondViewModel.class);
        diamondViewModel.addDiamonds(amount);
        if (fragment.isAdded()) {
            fragment.showAddingDiamond(amount);
        }
    }

    @Override
    public void onAdClosed() {
        if (fragment.isAdded()) {
            fragment.showAdReady();
        }
    }

    @Override
    public void onAdFailed(String error) {
        if (fragment.isAdded()) {
            fragment.showAdReady();
        }
    }
}
