package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.ModuleThemeActivity;

/**
 * Kind 12: a pull to refresh on ModuleThemeActivity's list reloads the module from the server.
 */
public final class RefreshListenerDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public RefreshListenerDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        ModuleThemeActivity activity = (ModuleThemeActivity) target;
        activity.isRefreshing = true;
        activity.model.reload(true);
    }
}
