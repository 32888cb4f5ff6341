// Stand-in for Meta Audience Network's com.facebook.ads.AdListener: the events of an Audience
// Network banner.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
