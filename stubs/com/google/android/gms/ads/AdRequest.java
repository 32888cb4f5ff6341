// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest: the request an ad load is
// made with. No ad server is asked here, so it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code a load fails with when there is no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
