// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdValue: the revenue an ad earned.
package com.google.android.gms.ads;

public final class AdValue {
    /** The revenue's precision is not known. */
    public static final int PRECISION_TYPE_UNKNOWN = 0;

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
