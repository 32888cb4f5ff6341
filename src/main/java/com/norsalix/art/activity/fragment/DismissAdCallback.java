/*
 * Ad listener that clears a CheckInRewardDialogFragment's loading view when an ad closes. onError
 * only sets a flag, and onClosed reads that flag to decide whether to report a result and dismiss
 * the dialog.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class DismissAdCallback extends AdCallbacks.AdListener2 {

    /**
     * Cleared after onClosed acts on it. Example: onError then onClosed calls onResult(true) and
     * dismisses the dialog; a later clean close only hides the loading view.
     */
    public boolean hasError;
    public final CheckInRewardDialogFragment owner;

    @Override
    public void onError(int i, @Nullable String error) {
        hasError = true;
    }

    @Override
    public void onClosed() {
        View view = this.owner.loadingView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        view.setVisibility(View.GONE);
        if (this.hasError) {
            CheckInRewardDialogFragment.Callback2 callBack = this.owner.callback;
            if (callBack != null) {
                callBack.onResult(true);
            }
            this.owner.dismissAllowingStateLoss();
            this.hasError = false;
        }
    }

    public DismissAdCallback(CheckInRewardDialogFragment owner) {
        super();
        this.owner = owner;
    }
}
