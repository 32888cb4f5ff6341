package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.LoadingView;

/**
 * Shows the loading view once its delay has passed, unless the work it waits for has already
 * finished and cleared showLoading.
 */
public final class ShowLoadingRunnable implements Runnable {
    public final FailureState showLoading;
    public final LoadingView loadingView;

    public ShowLoadingRunnable(FailureState showLoading, LoadingView loadingView) {
        this.showLoading = showLoading;
        this.loadingView = loadingView;
    }

    @Override
    public final void run() {
        if (showLoading.value) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
