package com.ixvonix.lib;

import com.norsalix.art.model.LoadingAnimationItem;

/**
 * Runs once a loading animation has been on screen for its shortest time: from then on it may be
 * hidden.
 */
public final class DelayedActionRunnable implements Runnable {
    public final LoadingAnimationItem item;
    public final int kind;

    public DelayedActionRunnable(LoadingAnimationItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        item.setCanHideLoading(true);
    }
}
