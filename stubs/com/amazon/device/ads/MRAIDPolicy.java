// Stand-in for Amazon Publisher Services' com.amazon.device.ads.MRAIDPolicy: how Amazon's rich-media
// ads are rendered.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    DFP,
    CUSTOM
}
