package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.SignOutCallback;
import com.norsalix.art.activity.fragment.SignOutDialog;

/**
 * The account picture of a signed-in user: asks whether to sign out. Once signed out the sync
 * state goes back to NONE (SignOutCallback).
 */
public final class SignOutClickListener implements View.OnClickListener {
    public final FragmentActivity activity;

    public SignOutClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SignOutDialog dialog = new SignOutDialog();
        dialog.listener = new SignOutCallback(activity);
        dialog.show(activity.getSupportFragmentManager(), "sign_out_dialog");
    }
}
