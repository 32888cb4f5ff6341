package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HintsStoreActivity;

/**
 * Runnable posted by several screens; kind picks the case:
 * 3 hints store: the reward notice has finished its animation and is hidden.
 */
public final class DelayedAction implements Runnable {
    private final Object target;
    private final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                HintsStoreActivity activity = (HintsStoreActivity) target;
                activity.rewardNotifyView.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
