// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAd: the ad a MAX callback is about.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
