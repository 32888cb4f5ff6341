package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.BadgeQuestRewardFragment;

/**
 * A tap anywhere on the badge quest reward closes it; the reward was already granted when it
 * opened.
 */
public final class RewardClickListener implements View.OnClickListener {
    public final BadgeQuestRewardFragment fragment;
    public final int kind;

    public RewardClickListener(BadgeQuestRewardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissAllowingStateLoss();
    }
}
