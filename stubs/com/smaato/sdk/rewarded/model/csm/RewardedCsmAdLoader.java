// Stand-in for Smaato's com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader, as far as the app's
// shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and the
// SDK code that would call them is not rebuilt, so they do nothing here.
package com.smaato.sdk.rewarded.model.csm;

public class RewardedCsmAdLoader {
    public void loadAd() {
    }
}
