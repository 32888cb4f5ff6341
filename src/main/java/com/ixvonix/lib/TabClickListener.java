package com.ixvonix.lib;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * A tab of the My Works screen. A tap on the tab already shown scrolls its list back to the top;
 * a tap on another tab pages to it.
 */
public final class TabClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int position;

    public TabClickListener(MyWorksFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ViewPager pager = fragment.pager;
        if (pager == null) {
            return;
        }
        if (pager.getCurrentItem() == position) {
            fragment.resetScroll();
        } else {
            pager.setCurrentItem(position, true);
        }
    }
}
