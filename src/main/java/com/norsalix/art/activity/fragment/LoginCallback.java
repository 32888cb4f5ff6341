/*
 * Receives the result of GoogleAccountHelper.handleSignInResult started from
 * MyWorksFragment.onActivityResult. Either outcome clears the fragment's syncing flag. A failure
 * also shows the log-in-failed message. A success marks the sync state SYNCING and runs the
 * device-info check with a SyncRetryCallback bound to the same fragment and activity.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.GoogleAccountHelper;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SyncManager;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

public final class LoginCallback implements GoogleAccountHelper.SignInCallback {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public LoginCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Context context = this.activity;
        String string = context.getString(R.string.log_in_failed);
        Intrinsics.checkNotNullExpressionValue(string, "parentActivity.getString(R.string.log_in_failed)");
        ToastHelper.Companion.makeText(context, string, 1).show();
        this.fragment.syncing = false;
    }

    @Override
    public final void onSuccess() {
        this.fragment.syncing = false;
        // SYNCING is recorded before the check starts, and SyncRetryCallback later sets FAILED if
        // the check fails.
        SyncManager.setSyncState(this.activity, "SYNCING");
        FragmentActivity activity = this.activity;
        SyncManager.checkDeviceInfo(activity, new SyncRetryCallback(activity, this.fragment));
    }
}
