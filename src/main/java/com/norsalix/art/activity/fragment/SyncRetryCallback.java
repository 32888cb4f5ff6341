/*
 * Receives the outcome of the SyncManager.checkDeviceInfo call that LoginCallback.onSuccess starts
 * after sign-in. Confirm and decline both start sync through MyWorksFragment.handleLoginState,
 * passing true and false. Ready resumes sync through onLoginFlowComplete. A failure logs the error
 * message under the fragment's tag, shows the log-in-failed message and sets the sync state to
 * FAILED, the same as SyncCallback.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.SyncManager;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;

public final class SyncRetryCallback implements SyncManager.Callback {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public SyncRetryCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onDecline() {
        MyWorksFragment.handleLoginState(this.fragment, false);
    }

    @Override
    public final void onConfirm() {
        MyWorksFragment.handleLoginState(this.fragment, true);
    }

    @Override
    public final void onReady() {
        MyWorksFragment.onLoginFlowComplete(this.fragment);
    }

    @Override
    public final void onFailure(@NotNull Throwable th) {
        Logger2.error(MyWorksFragment.TAG, StringBuilders.of("check device info failed: ").append(th.getMessage()).toString());
        Context context = this.activity;
        String string = context.getString(R.string.log_in_failed);
        Intrinsics.checkNotNullExpressionValue(string, "parentActivity.getString(R.string.log_in_failed)");
        ToastHelper.Companion.makeText(context, string, 1).show();
        // FAILED is recorded after the message is shown, and the fragment's syncing flag was
        // already cleared by LoginCallback.
        SyncManager.setSyncState(this.activity, "FAILED");
    }
}
