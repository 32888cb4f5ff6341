package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * The scroll-to-top button of My Works: the page shown is scrolled back to its first item.
 */
public final class ScrollClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;

    public ScrollClickListener(MyWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.resetScroll();
    }
}
