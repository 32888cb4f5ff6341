package com.ixvonix.lib;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Liveness checks of contexts and fragments (the same checks as ContextUtil, under the names these
 * callers use), the tablet check, and day-stamp formatting.
 */
public final class ContextUtils {
    /** Date formats by style: 0 date and time, 1 date and minutes, 2 the date only. */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private ContextUtils() {
    }

    public static boolean isValidContext(Context context) {
        return ContextUtil.isValidContext(context);
    }

    public static boolean isContextValid(Context context) {
        return ContextUtil.isValidContext(context);
    }

    public static boolean isAlive(Context context) {
        return ContextUtil.isValidContext(context);
    }

    public static boolean isActivityAlive(Context context) {
        return ContextUtil.isValidContext(context);
    }

    public static boolean isActivityAlive(Fragment fragment) {
        return ContextUtil.isAttached(fragment);
    }

    public static boolean isFragmentActive(Fragment fragment) {
        return ContextUtil.isAttached(fragment);
    }

    public static boolean isTablet(Context context) {
        return DeviceUtils.isTablet(context);
    }

    /** The time in the given style (see DATE_PATTERNS). */
    public static String formatDate(long timeMillis, int style) {
        return new SimpleDateFormat(DATE_PATTERNS[style], Locale.US).format(new Date(timeMillis));
    }

    /** Today's date, yyyy-MM-dd. */
    public static String today() {
        return formatDate(System.currentTimeMillis(), 2);
    }
}
