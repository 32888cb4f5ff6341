// Stand-in for AppLovin MAX's com.applovin.mediation.MaxReward: the reward a rewarded ad hands out.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();

    String getLabel();
}
