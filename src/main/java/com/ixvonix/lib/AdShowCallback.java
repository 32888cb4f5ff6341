package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.view.LoadingView;

/**
 * The Discover ad before a task opens. Once the ad has loaded, the delayed loading view is
 * cancelled and the ad of the fragment's ad space shows; the action (opening the task) runs when
 * the ad closes, or at once when no ad could be loaded or shown.
 */
public final class AdShowCallback extends AdCallbacks.AdListener2 {
    public final DiscoverFragment fragment;
    public final Activity activity;
    public final FailureState showLoading;
    @Nullable
    public final LoadingView loadingView;
    public final Provider<?> action;

    public AdShowCallback(DiscoverFragment fragment, Activity activity, FailureState showLoading,
                          @Nullable LoadingView loadingView, Provider<?> action) {
        this.fragment = fragment;
        this.activity = activity;
        this.showLoading = showLoading;
        this.loadingView = loadingView;
        this.action = action;
    }

    private void hideLoading() {
        showLoading.value = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Object ad) {
        hideLoading();
        fragment.adManager.show(activity, new AdCallbacks.AdListener2() {
            @Override
            public void onAdClosed() {
                action.invoke();
            }

            @Override
            public void onAdFailedToShow(int code, String message) {
                action.invoke();
            }
        });
    }

    @Override
    public void onAdFailed(String error) {
        hideLoading();
        action.invoke();
    }
}
