package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/**
 * Kind 15: the claim button of PlayingTimeTaskFinishActivity gives the milestone's diamonds and
 * plays the "+N" notice, after which the screen closes.
 */
public final class ActivityClickAction implements View.OnClickListener {
    public final PlayingTimeTaskFinishActivity activity;
    public final int kind;

    public ActivityClickAction(PlayingTimeTaskFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        view.setEnabled(false);
        activity.grantDiamonds();
        activity.playRewardAnimation();
        Analytics.logEvent(BundleUtils.bundleOf("button", "claim"), "TimeSpend_CoinBonus_onClick");
    }
}
