/*
 * One instance serves either a swipe layout through onRefresh, where kind picks the screen to
 * reload, or a SmartRefreshLayout through onPullRefresh, which ignores kind. Each case casts
 * target to its screen type, so the target given must match the kind.
 */
package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.PaintingPreviewFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A pull to refresh reloads the screen's list. Kind 11: ModuleDetailActivity; kind 12:
 * ModuleThemeActivity reloads the module from the server; kind 13: DailyTaskFragment's daily
 * content; kind 0 (onPullRefresh): PaintingPreviewFragment's UGC list.
 */
public final class RefreshListenerDispatcher implements SwipeRefreshLayout.OnRefreshListener, RefreshListener {
    public final Object target;
    public final int kind;

    public RefreshListenerDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        // Each case sets the screen's refreshing flag before it starts the reload, so the flag is
        // already up when results come back.
        switch (kind) {
            case 11: {
                ModuleDetailActivity activity = (ModuleDetailActivity) target;
                activity.refreshing = true;
                activity.reload();
                Analytics.logEvent("NoData_Refresh_onCreate");
                return;
            }
            case 12: {
                ModuleThemeActivity activity = (ModuleThemeActivity) target;
                activity.isRefreshing = true;
                activity.model.reload(true);
                return;
            }
            // Kind 13 and every kind other than 11 and 12 land here. Target must be a
            // DailyTaskFragment, or the cast throws a ClassCastException.
            default: {
                DailyTaskFragment fragment = (DailyTaskFragment) target;
                fragment.getTaskViewModel().reload();
                // Besides the fragment's task list, the shared daily content is refreshed with
                // BannerViewModel2.DEFAULT.
                ContentRepository.instance.refreshDaily(BannerViewModel2.DEFAULT);
                Analytics.logEvent("NoData_Refresh_onCreate");
            }
        }
    }

    /**
     * Only a PaintingPreviewFragment may be the target here. The UGC refresh is forced with true
     * after the request flag is set.
     */
    @Override
    public final void onPullRefresh(SmartRefreshLayout layout) {
        PaintingPreviewFragment fragment = (PaintingPreviewFragment) target;
        fragment.refreshRequested = true;
        ContentRepository.instance.refreshUgc(true);
        Analytics.logEvent("NoData_Refresh_onCreate");
    }
}
