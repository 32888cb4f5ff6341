// Stand-in for uCrop's com.yalantis.ucrop.view.widget.HorizontalProgressWheelView: the wheel that
// is dragged sideways to turn the image. It tells its listener (interface "a", the short name of
// the library build the app was made with) when a drag starts (b), how far it moved (c) and when it
// ends (a).
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {
    private a scrollingListener;
    private float lastX;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingListener(a scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (scrollingListener != null) {
                    scrollingListener.b();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = event.getX() - lastX;
                lastX = event.getX();
                if (delta != 0 && scrollingListener != null) {
                    scrollingListener.c(delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.a();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Told about drags of the wheel. */
    public interface a {
        /** The drag ended. */
        void a();

        /** A drag started. */
        void b();

        /** The wheel moved by delta pixels. */
        void c(float delta);
    }
}
