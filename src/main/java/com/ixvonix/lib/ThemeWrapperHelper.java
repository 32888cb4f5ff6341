/*
 * Builds the context a view inflates with when a material theme overlay applies: it reads
 * materialThemeOverlay from the view's attributes or default style and, if one is set and not
 * already applied, wraps the context with that overlay, then layers the view's own theme on top.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeWrapperHelper {
    /**
     * Order matters: index 0 is android:theme and index 1 the app theme attribute.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, AttrResources.theme};
    public static final int[] OVERLAY_ATTRS = {AttrResources.materialThemeOverlay};

    @NonNull
    public static Context wrapWithOverlayTheme(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean alreadyApplied = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).a == resourceId;
        // A resource id of 0 means no overlay, so the context is returned unchanged.
        if (resourceId == 0 || alreadyApplied) {
            return context;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, resourceId);
        // Re-apply the view's own theme (android:theme first, then app:theme) on top of the overlay.
        TypedArray themeAttributes = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidTheme = themeAttributes.getResourceId(0, 0);
        int appTheme = themeAttributes.getResourceId(1, 0);
        themeAttributes.recycle();
        // android:theme wins; the app theme is used only when android:theme is absent.
        if (androidTheme == 0) {
            androidTheme = appTheme;
        }
        if (androidTheme != 0) {
            // Passing true lets the view's theme override values the overlay already set.
            wrapper.getTheme().applyStyle(androidTheme, true);
        }
        return wrapper;
    }
}
