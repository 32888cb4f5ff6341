/*
 * One layout-change listener that serves two kinds of target, chosen by type. Type 0 repositions
 * dVar.m against the view when the view's size changes. Any other type forwards every argument
 * unchanged to b.c.
 */
package com.ixvonix.lib;

import android.view.View;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutChangeDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                com.google.android.exoplayer2.ui.d dVar = (com.google.android.exoplayer2.ui.d) this.target;
                // Only a change in width or height acts; a view that merely moved breaks out
                // without touching dVar.m.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    if (dVar.m.isShowing()) {
                        dVar.q();
                        // For example, a view width of 1000, an m width of 300 and n of 20 give x
                        // = 680; an m height of 200 gives y = -220.
                        int width = (dVar.getWidth() - dVar.m.getWidth()) - dVar.n;
                        int height = (-dVar.m.getHeight()) - dVar.n;
                        dVar.m.update(v, width, height, -1, -1);
                        return;
                    }
                    return;
                }
                break;
            default:
                io.bidmachine.media3.ui.b.c((io.bidmachine.media3.ui.b) this.target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
