package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * Checks whether a context, activity or fragment can still be used for UI work such as loading an
 * image, and a few small conversions. The callers ask the same question under several names.
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    /**
     * A context is valid when it is not null and the activity behind it, if any, is neither
     * finishing nor destroyed.
     */
    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return !isFinishingOrDestroyed((Activity) current);
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return true;
    }

    public static boolean isValid(Context context) {
        return isValidContext(context);
    }

    public static boolean isAlive(Context context) {
        return isValidContext(context);
    }

    public static boolean isContextAlive(Context context) {
        return isValidContext(context);
    }

    /** A fragment is valid while it is added to a valid activity. */
    public static boolean isValid(Fragment fragment) {
        return isAttached(fragment);
    }

    public static boolean isAttached(Fragment fragment) {
        return fragment != null && fragment.isAdded() && isValidContext(fragment.getActivity());
    }

    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** Today as a number yyyyMMdd, so that later days compare greater. */
    public static int todayDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
