/*
 * Ad listener for the unlock flow of CheckInRewardDialogFragment. When the ad loads, it is shown
 * through the fragment's adHelper with a DismissAdCallback to handle its closing. When loading
 * fails, a failure toast appears and the loading view is hidden.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.Nullable;

public final class UnlockAdCallback extends AdCallbacks.AdListener2 {

    public final CheckInRewardDialogFragment owner;
    public final FragmentActivity activity;

    @Override
    public void onFailed(@Nullable String error) {
        ToastHelper.instance.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
        View view = this.owner.loadingView;
        // Fails with an uninitialized-property error if loadingView was never assigned.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        // The spinner takes no layout space.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoaded(@Nullable Object o) {
        CheckInRewardDialogFragment owner = this.owner;
        // A new DismissAdCallback is made for each show, so its hasError flag starts false for
        // every ad.
        owner.adHelper.show(activity, new DismissAdCallback(owner));
    }

    public UnlockAdCallback(CheckInRewardDialogFragment owner, FragmentActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }
}
