package com.ixvonix.lib;

import com.norsalix.art.ad.NewsBannerAdView;

import org.jetbrains.annotations.NotNull;

/**
 * Timed loads of a news banner: action 0 is the refresh, skipped once an ad has loaded; action 1
 * is the retry after a failed load.
 */
public final class AdViewRunnable implements Runnable {
    @NotNull
    public final NewsBannerAdView view;
    public final int action;

    public AdViewRunnable(@NotNull NewsBannerAdView view, int action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0 && view.getStopped()) {
            return;
        }
        view.loadAd();
    }
}
