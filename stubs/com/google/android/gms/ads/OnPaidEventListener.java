// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnPaidEventListener: told the revenue
// of an ad when it makes an impression.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
