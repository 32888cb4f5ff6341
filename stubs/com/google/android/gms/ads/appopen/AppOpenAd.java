// Stand-in for Google Mobile Ads' com.google.android.gms.ads.appopen.AppOpenAd: the full-screen ad
// shown when the app comes to the front. No ad is fetched or drawn: a load succeeds (or fails with
// no fill when the "ads.nofill" system property is true) and a show runs the SDK's show events.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.FullScreenShow;

public class AppOpenAd {
    private final FullScreenShow fullScreenShow = new FullScreenShow();
    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        FullScreenShow.load(loadCallback, new AppOpenAd());
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        fullScreenShow.show(fullScreenContentCallback, null, null);
    }

    /** Told when an app open ad has loaded or failed to load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
