// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView: a banner. No ad is fetched or
// drawn: a load fills the view to its banner size with nothing in it, or leaves it empty when the
// "ads.nofill" system property tells that there is no ad. The result arrives on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        final boolean noFill = FullScreenShow.noFill();
        mainHandler.post(() -> {
            if (destroyed || paused || noFill) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setMinimumHeight(Math.round(adSize.getHeight() * density));
            requestLayout();
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
