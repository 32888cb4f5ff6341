/*
 * Image view that shows progress from 0 to 100 by switching between two drawables and hides itself
 * at zero. It starts at 100, and each touch is reported to a touch-detection utility before normal
 * dispatch.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ProgressImageView2 extends AppCompatImageView {
    public int progress;

    public ProgressImageView2(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Clamps the value to 0–100, so 150 becomes 100 and -5 becomes 0. Below 100 the progress
     * background is used, and at 100 the other drawable. Visibility 0 (VISIBLE) applies only above
     * zero; otherwise it is 8 (GONE).
     */
    public void setProgress(int i) {
        if (i > 100) {
            i = 100;
        } else if (i < 0) {
            i = 0;
        }
        this.progress = i;
        if (getProgress() < 100) {
            setImageResource(R.drawable.tag_progress_bg);
        } else {
            setImageResource(2131233151);
        }
        setVisibility(getProgress() > 0 ? 0 : 8);
        invalidate();
    }

    public ProgressImageView2(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Keeps drawing enabled even when the view has no background.
        setWillNotDraw(false);
        this.progress = 100;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch("bolts", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(i, i2);
        }
    }
}
