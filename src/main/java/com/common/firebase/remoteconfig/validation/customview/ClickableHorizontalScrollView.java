/*
 * A horizontal scroll view that also sends the touch events it handles to a GestureDetector driven
 * by a single-tap listener, so a tap can be told apart from a scroll. It never intercepts touches
 * from its children. The tap listener is held in a field that the caller sets through the setter.
 */
package com.common.firebase.remoteconfig.validation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.ixvonix.lib.OnSingleTapListener;
import com.ixvonix.lib.SingleTapGestureListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClickableHorizontalScrollView extends HorizontalScrollView {
    public final GestureDetector gestureDetector;
    public OnSingleTapListener onSingleTapListener;

    public ClickableHorizontalScrollView(@NotNull Context context, @Nullable AttributeSet attr) {
        // A defStyleAttr of 0 means no default style attribute is applied.
        super(context, attr, 0);


        SingleTapGestureListener gestureListener = new SingleTapGestureListener(this, 0);


        this.gestureDetector = new GestureDetector(context, gestureListener);
    }


    @Nullable
    public final OnSingleTapListener getOnSingleTapListener() {
        return this.onSingleTapListener;
    }

    public final void setOnSingleTapListener(@Nullable OnSingleTapListener listener) {
        this.onSingleTapListener = listener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never steals events from children; this view only sees touches that no
        // child consumes.
        return false;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Both results are computed before the OR, so the gesture detector sees every event even
        // when scrolling already handled it.
        boolean baseResult = super.onTouchEvent(ev);
        boolean gestureResult = this.gestureDetector.onTouchEvent(ev);
        return baseResult || gestureResult;
    }
}
