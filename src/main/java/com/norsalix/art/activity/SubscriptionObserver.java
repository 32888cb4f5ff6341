package com.norsalix.art.activity;

import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.UnaryFunction;

/**
 * Change of the player's subscription or unlimited hints state. Once it is owned, a purchase flow
 * for it has ended, so the store stops showing progress.
 */
public final class SubscriptionObserver extends Lambda implements UnaryFunction {
    public final BaseHintRewardActivity activity;

    public SubscriptionObserver(BaseHintRewardActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object owned) {
        if (Boolean.TRUE.equals(owned)) {
            activity.hideProgress();
        }
        return kotlin.Unit.INSTANCE;
    }
}
