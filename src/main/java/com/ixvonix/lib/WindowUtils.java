package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import org.jetbrains.annotations.NotNull;

/**
 * Window setup shared by the app's dialogs.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Lets the dialog's own layout draw its card: a transparent window background, the given
     * width and the content's height. Bit 0 of defaults set means width takes its default,
     * the full width of the screen.
     */
    public static void setupDialogWindow(int width, @NotNull Window window, int defaults) {
        if ((defaults & 1) != 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
