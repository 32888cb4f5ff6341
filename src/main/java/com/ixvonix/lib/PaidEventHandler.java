/*
 * Turns each paid-ad callback into one analytics event carrying the ad's earnings, its currency
 * code and its precision type.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import org.jetbrains.annotations.NotNull;

/**
 * Logs the revenue an ad earned as the "ad_impression_revenue" analytics event.
 */
public final class PaidEventHandler implements OnPaidEventListener {
    @Override
    public void onPaidEvent(@NotNull AdValue adValue) {
        Bundle bundle = new Bundle();
        // The value arrives in micros, millionths of a unit, so 1_500_000 becomes 1.5; the double
        // divisor keeps the fraction.
        bundle.putDouble("value", adValue.getValueMicros() / 1_000_000.0);
        bundle.putString("currency", adValue.getCurrencyCode());
        bundle.putInt("precision", adValue.getPrecisionType());
        Analytics.logEvent(bundle, "ad_impression_revenue");
    }
}
