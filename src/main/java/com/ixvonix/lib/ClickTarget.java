package com.ixvonix.lib;

import android.view.View;

/**
 * Something that handles clicks on its views; ClickHandler (kind 3) passes the click on.
 */
public interface ClickTarget {
    void onTargetClick(View view);

    static void handleClick(ClickTarget target, View view) {
        target.onTargetClick(view);
    }
}
