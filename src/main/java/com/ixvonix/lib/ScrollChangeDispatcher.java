/*
 * The activity's flag is the once-only guard: the first change in vertical scroll sets it and
 * logs, and later calls find it set and do nothing.
 */
package com.ixvonix.lib;

import androidx.core.widget.NestedScrollView;

import com.norsalix.art.activity.AddWidgetActivity;

/**
 * Kind 7: logs, once per AddWidgetActivity, that the user scrolled through the widget steps.
 */
public final class ScrollChangeDispatcher implements NestedScrollView.OnScrollChangeListener {
    public final AddWidgetActivity activity;
    public final int kind;

    public ScrollChangeDispatcher(AddWidgetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Changes that move only horizontally are ignored. The flag lives on the activity, so a
        // new activity instance logs again.
        if (!activity.flag && scrollY != oldScrollY) {
            activity.flag = true;
            Analytics.logEvent("AddWidget_Scroll");
        }
    }
}
