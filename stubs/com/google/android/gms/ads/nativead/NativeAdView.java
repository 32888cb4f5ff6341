// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdView: the layout that
// holds a native ad's asset views. Binding an ad records its impression; a tap on the call-to-action,
// headline, body or icon view counts as a click on the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;
    private View headlineView;
    private View bodyView;
    private View iconView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setNativeAd(NativeAd ad) {
        View.OnClickListener click = v -> ad.performClick();
        for (View asset : new View[]{callToActionView, headlineView, bodyView, iconView}) {
            if (asset != null) {
                asset.setOnClickListener(click);
            }
        }
        ad.recordImpression();
    }
}
