package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A page whose content is pulled down to load again. A page binds its refresh layout, and a
 * "try again" view whose tap starts the same refresh (ViewClickListener kind 13); each refresh
 * runs {@link #reload()}.
 */
public abstract class SwipeRefreshPage extends Fragment {

    public SmartRefreshLayout swipeLayout;

    /** Loads the page's content again; calls swipeLayout.finishRefresh() when done. */
    protected abstract void reload();

    protected void bindRefresh(SmartRefreshLayout layout, View tryAgain) {
        swipeLayout = layout;
        layout.setOnRefreshListener(refreshLayout -> reload());
        tryAgain.setOnClickListener(new ViewClickListener(this, 13));
    }
}
