// Stand-in for AppLovin MAX's com.applovin.mediation.MaxError: why a MAX ad failed to load or show.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
