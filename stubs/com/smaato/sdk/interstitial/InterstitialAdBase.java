// Stand-in for Smaato's com.smaato.sdk.interstitial.InterstitialAdBase: what every Smaato
// interstitial can tell, whether it can still be shown.
package com.smaato.sdk.interstitial;

public abstract class InterstitialAdBase {
    public abstract boolean isAvailableForPresentation();
}
