// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxAdView: a MAX banner. No ad is fetched
// or drawn: a load fills the view to the 50 dp banner height with nothing in it, or leaves it empty
// when the "ads.nofill" system property tells that there is no ad. While auto refresh is on (it is
// from the start), the banner loads again every 30 seconds, as MAX banners do.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    private static final long REFRESH_MILLIS = 30_000L;
    private static final int BANNER_HEIGHT_DP = 50;

    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::loadAd;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        final boolean noFill = Boolean.getBoolean("ads.nofill");
        mainHandler.removeCallbacks(refresh);
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            if (!noFill) {
                float density = getResources().getDisplayMetrics().density;
                setMinimumHeight(Math.round(BANNER_HEIGHT_DP * density));
                requestLayout();
            }
            if (autoRefresh) {
                mainHandler.postDelayed(refresh, REFRESH_MILLIS);
            }
        });
    }

    public void startAutoRefresh() {
        if (!autoRefresh && !destroyed) {
            autoRefresh = true;
            mainHandler.postDelayed(refresh, REFRESH_MILLIS);
        }
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        mainHandler.removeCallbacks(refresh);
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
