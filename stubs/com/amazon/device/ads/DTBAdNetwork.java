// Stand-in for Amazon Publisher Services' com.amazon.device.ads.DTBAdNetwork: the mediation network
// Amazon's bids go through.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
