/*
 * Exposes five drawable resource ids from the app's R class as constants under this package's
 * name.
 */
package com.ixvonix.lib;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Drawable resources used by the app's custom views.
 */
public final class Drawables {
    public static final int bg_check_in_current_day = R.drawable.bg_check_in_current_day;
    public static final int bg_check_in_future_day = R.drawable.bg_check_in_future_day;
    public static final int bg_progress_theme = R.drawable.bg_progress_theme;
    public static final int img_bucket_progress = R.drawable.img_bucket_progress;
    public static final int img_fill_progress = R.drawable.img_fill_progress;

    /**
     * The constructor is private because the class only holds constants.
     */
    private Drawables() {
    }
}
