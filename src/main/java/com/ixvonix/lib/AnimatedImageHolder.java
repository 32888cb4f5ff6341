/*
 * Mutable holder with no behaviour of its own that groups an image view, its ValueAnimator, an
 * animating flag, a Handler and an update runnable.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.NotNull;

public final class AnimatedImageHolder {
    public AppCompatImageView imageView;
    public ValueAnimator animator;
    public boolean animating;
    /**
     * new Handler() binds to the Looper of the thread that builds the holder, so that thread must
     * have one, such as the main thread.
     */
    @NotNull
    public Handler handler = new Handler();
    @NotNull
    public androidx.appcompat.widget.a updateRunnable = new androidx.appcompat.widget.a(this, 29);

}
