package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;

import java.text.DateFormat;
import java.util.Date;

/**
 * Switches the account panel of My Works to follow the sync state: the log-in prompt while
 * nothing is synced (NONE, FAILED or no state), the syncing panel with the account name while
 * SYNCING, and the synced account with its last sync time otherwise.
 */
public final class LoginFlowObserver implements Observer<SyncStatus> {
    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public LoginFlowObserver(FragmentActivity activity, MyWorksFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SyncStatus status) {
        String state = status != null ? status.state : null;
        if (state == null || "NONE".equals(state) || "FAILED".equals(state)) {
            fragment.showSyncingState();
        } else if ("SYNCING".equals(state)) {
            TextView name = fragment.tvSyncingAccountName;
            if (name != null) {
                name.setText(GoogleAccountHelper.getAccountName(activity));
            }
            setVisible(fragment.llNotLogIn, false);
            setVisible(fragment.llLogInSyncing, true);
            setVisible(fragment.clLogInSynced, false);
            setVisible(fragment.llLogInLoggingOut, false);
        } else {
            fragment.showSyncedAccount(DateFormat.getDateTimeInstance().format(new Date(status.time)));
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
