package com.ixvonix.lib;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Small helpers: one-string analytics bundles (under the several names the code uses), view
 * lookup by resource name, image loading, interpolation and a few mappings.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** A bundle holding one string under one key. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle of(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle ofString(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle create(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle stringBundle(String key, String value) {
        return bundleOf(key, value);
    }

    /** The analytics name of a numbered event: "event_" and the number. */
    public static String eventName(int code) {
        return "event_" + code;
    }

    /**
     * The case number under which the ad code handles an ad type (AdTypes code): 1 app open,
     * 2 banner, 3 interstitial, 5 reward video, 8 native; 0 for any other code.
     */
    public static int ordinal(int adType) {
        switch (adType) {
            case AdTypes.APP_OPEN:
                return 1;
            case AdTypes.BANNER:
                return 2;
            case AdTypes.INTERSTITIAL:
                return 3;
            case AdTypes.REWARD_VIDEO:
                return 5;
            case AdTypes.NATIVE:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Finds a view under the view by the resource name of its id (defType "id") in the app's
     * package; null when there is no such id or view.
     */
    public static View getViewPhonology(Activity activity, Resources resources, String name, String defType, View view) {
        int id = resources.getIdentifier(name, defType, activity.getPackageName());
        return id == 0 ? null : view.findViewById(id);
    }

    public static RequestBuilder<Drawable> loadImage(ImageView imageView, String url) {
        return Glide.with(imageView).load(url);
    }

    /** (end - start) * fraction + base: the value a fraction of the way from start to end. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** The day-of-week values 1..count, in the order they are indexed. */
    public static int[] weekdayMapping(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
