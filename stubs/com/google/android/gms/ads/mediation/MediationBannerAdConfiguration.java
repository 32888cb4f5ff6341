// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.MediationBannerAdConfiguration:
// what a banner is requested from a mediation adapter with. The app's adapter reads nothing from it.
package com.google.android.gms.ads.mediation;

public class MediationBannerAdConfiguration {
}
