// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnAdInspectorClosedListener: told when
// the ad inspector closes (with an error, or null when it closed normally).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdError error);
}
