// Stand-in for Smaato's com.smaato.sdk.core.SmaatoSdk: starting the SDK for a publisher. No ad
// server is reached, so initialising only records the publisher id; the Smaato ad stand-ins work
// without it.
package com.smaato.sdk.core;

import android.app.Application;

public final class SmaatoSdk {
    private static String publisherId;

    private SmaatoSdk() {
    }

    public static void init(Application application, String publisherId) {
        SmaatoSdk.publisherId = publisherId;
    }
}
