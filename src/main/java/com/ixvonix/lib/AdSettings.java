package com.ixvonix.lib;

import com.google.android.gms.ads.OnPaidEventListener;

/**
 * The app's ad settings, set when the app starts: whether ads are on (BuildFlags.ad_enable),
 * whether ad ids are shown, and the listener that records ad revenue.
 */
public final class AdSettings {
    public static boolean adEnabled = BuildFlags.ad_enable;
    /** Read where the code asks whether ads are on. */
    public static final boolean isAdEnabled = BuildFlags.ad_enable;
    public static boolean showAdId = BuildFlags.showAdIdToast;
    public static OnPaidEventListener onPaidEventListener;
    /** Whether the tasks whose enter ad was shown are remembered, so their ad is not shown again. */
    public static final boolean rememberEnterAdTasks = AppConfig.enterAdRecordEnabled;
    public static final boolean trackEnterAdShown = AppConfig.enterAdRecordEnabled;

    private AdSettings() {
    }
}
