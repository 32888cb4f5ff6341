/*
 * Routes touch events to a static handler on one of three ad classes, chosen by the type code
 * given at construction: 0 goes to DTBAdMRAIDController, 1 to InMobiAdActivity, and any other
 * value to MRAIDAdWidget. The target is cast on every touch, so a target that does not match its
 * type fails with ClassCastException. The handler's boolean is returned as the consumed flag.
 */
package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

import com.amazon.device.ads.DTBAdMRAIDController;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.vungle.ads.internal.ui.view.MRAIDAdWidget;

public final class ForwardingTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public ForwardingTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            case 0:
                return DTBAdMRAIDController.c((DTBAdMRAIDController) target, view, motionEvent);
            case 1:
                return InMobiAdActivity.d((InMobiAdActivity) target, view, motionEvent);
            // Every type other than 0 or 1 lands here.
            default:
                return MRAIDAdWidget.a((MRAIDAdWidget) target, view, motionEvent);
        }
    }
}
