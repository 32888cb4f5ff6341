// Stand-in for BidMachine's io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener:
// the events of a Google Ad Manager full-screen ad shown through BidMachine.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.utils.BMError;

public interface InternalGAMFullscreenAdPresentListener {
    void onAdShown();

    void onAdShowFailed(BMError error);

    void onAdClicked();

    void onAdComplete();

    void onAdClosed();
}
