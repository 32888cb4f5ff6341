package com.ixvonix.lib;

import android.os.Build;
import android.view.WindowInsetsController;

import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;

/**
 * Status bar icon colors for API 30 and up: light icons on a dark bar, dark icons on a light one.
 */
@RequiresApi(Build.VERSION_CODES.R)
public final class StatusBarAppearance {
    private StatusBarAppearance() {
    }

    public static void applyForDarkBackground(@NotNull WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void applyForLightBackground(@NotNull WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
