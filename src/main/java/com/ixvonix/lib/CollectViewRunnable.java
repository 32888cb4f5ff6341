/*
 * A Runnable, posted for ThemeDetailActivity, that hides the activity's collect animation view
 * when it runs.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Kind 11: hides ThemeDetailActivity's collect animation once it has played.
 */
public final class CollectViewRunnable implements Runnable {
    public final ThemeDetailActivity activity;
    public final int kind;

    public CollectViewRunnable(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // GONE, not INVISIBLE, so the view also gives up its layout space; the kind field does not
        // change what run does.
        activity.collectAnimation.setVisibility(View.GONE);
    }
}
