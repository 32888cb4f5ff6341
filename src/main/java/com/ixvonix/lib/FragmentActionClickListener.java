/*
 * Closes the princess event dialog when the button is tapped, whatever kind the listener was built
 * with.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

/**
 * Close button of the princess event dialog.
 */
public final class FragmentActionClickListener implements View.OnClickListener {
    public final PrincessEventFragment fragment;
    public final int kind;

    public FragmentActionClickListener(PrincessEventFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes even after the host's state has been saved, where a plain dismiss
        // would throw.
        fragment.dismissAllowingStateLoss();
    }
}
