// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdRevenueListener: told the revenue of a
// displayed MAX ad.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
