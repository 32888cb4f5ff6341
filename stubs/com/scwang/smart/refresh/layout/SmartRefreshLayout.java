// Stand-in for SmartRefreshLayout's com.scwang.smart.refresh.layout.SmartRefreshLayout, the
// pull-to-refresh layout, built on AndroidX's SwipeRefreshLayout. The app's code calls it by the
// short names of the library build it was made with: l() starts a refresh as if the user pulled
// (autoRefresh), m(success) ends one (finishRefresh).
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout {
    private OnRefreshListener refreshListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.refreshListener = listener;
    }

    /** Starts refreshing and tells the refresh listener, as a pull does. */
    public boolean l() {
        if (isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        return true;
    }

    /** Ends the refresh; success tells whether it brought new content. */
    public SmartRefreshLayout m(boolean success) {
        setRefreshing(false);
        return this;
    }
}
