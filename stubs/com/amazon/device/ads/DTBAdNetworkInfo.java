// Stand-in for Amazon Publisher Services' com.amazon.device.ads.DTBAdNetworkInfo: which mediation
// network the app uses with Amazon.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork adNetwork;

    public DTBAdNetworkInfo(DTBAdNetwork adNetwork) {
        this.adNetwork = adNetwork;
    }
}
