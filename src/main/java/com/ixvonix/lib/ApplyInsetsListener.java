package com.ixvonix.lib;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.jetbrains.annotations.NotNull;

/**
 * Pads an edge-to-edge screen's root view by the system bars, so its content stays clear of
 * them. {@code flags} is not read.
 */
public final class ApplyInsetsListener implements OnApplyWindowInsetsListener {
    public final int flags;

    public ApplyInsetsListener(int flags) {
        this.flags = flags;
    }

    @NotNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NotNull View v, @NotNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
