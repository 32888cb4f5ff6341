/*
 * Marks the sync state NONE through SyncManager once SignOutDialog reports a completed sign-out.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.SyncManager;

public final class SignOutCallback implements SignOutDialog.SignOutListener {
    public final FragmentActivity activity;

    public SignOutCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSignedOut() {
        SyncManager.setSyncState(this.activity, "NONE");
    }
}
