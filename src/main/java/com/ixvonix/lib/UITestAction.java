package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.UITestActivity;

/**
 * The safe-click actions of the UI test screen; the index picks the button: 0 new user's first
 * painting, 1 discover exhibition reward, 2 bonus reward, 3 custom dialog, 4 unlock theme.
 * What these buttons showed is not known in this build, so a tap does nothing.
 */
public final class UITestAction implements View.OnClickListener {
    private final UITestActivity activity;
    private final int index;

    public UITestAction(UITestActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
    }
}
