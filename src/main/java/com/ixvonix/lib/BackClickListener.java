/*
 * Finishes the activity it was made with when the view is tapped; onClick does not read kind, so
 * every instance behaves the same whatever kind it holds.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

/**
 * Kind 17: the back button of ThemeDetailActivity closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
