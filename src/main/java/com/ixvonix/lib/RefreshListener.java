package com.ixvonix.lib;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Told when the user pulls a refresh layout down to reload its content.
 */
public interface RefreshListener {
    void onPullRefresh(SmartRefreshLayout layout);
}
