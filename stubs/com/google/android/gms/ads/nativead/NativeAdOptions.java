// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdOptions: how a native
// ad is asked for (the corner of its AdChoices icon, the shape of its media).
package com.google.android.gms.ads.nativead;

/**
 * Both options are stored but never read here, unlike the SDK's class, which exposes them through
 * getAdChoicesPlacement and getMediaAspectRatio.
 */
public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;

    private final int adChoicesPlacement;
    private final int mediaAspectRatio;

    private NativeAdOptions(int adChoicesPlacement, int mediaAspectRatio) {
        this.adChoicesPlacement = adChoicesPlacement;
        this.mediaAspectRatio = mediaAspectRatio;
    }

    public static final class Builder {
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        private int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_ANY;

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(adChoicesPlacement, mediaAspectRatio);
        }
    }
}
