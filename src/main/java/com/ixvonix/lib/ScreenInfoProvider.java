/*
 * Measures the screen in pixels and in density-independent units and packs the result into a
 * ScreenInfo. On API 30 and above, width and height come from the current window bounds and
 * density from the context's resources. On older versions it reads the real metrics of the default
 * display. Width and height in dp are the pixel sizes divided by density.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScreenInfoProvider implements ScreenInfoSupplier {
    @NotNull
    public final Context context;

    public ScreenInfoProvider(@NotNull Context context) {
        this.context = context;
    }

    @Nullable
    public final ScreenInfo getScreenInfo() {
        WindowManager windowManager = ContextCompat.getSystemService(this.context, WindowManager.class);
        DisplayMetrics displayMetrics;
        // Without a window manager every value in the result is zero, rather than the method
        // returning null.
        if (windowManager == null) {
            return new ScreenInfo(0.0f, 0, 0, 0.0f, 0.0f, 0);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            DisplayMetrics currentMetrics = new DisplayMetrics();
            // Window metrics carry only bounds, so density and dpi are copied from the context's
            // resource metrics.
            currentMetrics.density = this.context.getResources().getDisplayMetrics().density;
            currentMetrics.densityDpi = this.context.getResources().getDisplayMetrics().densityDpi;
            currentMetrics.widthPixels = windowManager.getCurrentWindowMetrics().getBounds().width();
            currentMetrics.heightPixels = windowManager.getCurrentWindowMetrics().getBounds().height();
            displayMetrics = currentMetrics;
        } else {
            DisplayMetrics realMetrics = new DisplayMetrics();
            // getRealMetrics gives the full display size, including areas taken by system
            // decorations.
            windowManager.getDefaultDisplay().getRealMetrics(realMetrics);
            displayMetrics = realMetrics;
        }
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        // The argument order is width dp, width px, height px, height dp, density, dpi. For
        // example, 1080 by 2400 px at density 2.75 gives about 392.7 by 872.7 dp.
        return new ScreenInfo(((float) width) / density, width, height, ((float) height) / density, density, displayMetrics.densityDpi);
    }
}
