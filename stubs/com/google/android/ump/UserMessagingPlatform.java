// Stand-in for Google's User Messaging Platform com.google.android.ump.UserMessagingPlatform: the
// entry point for consent. As no consent is required here (see ConsentInformation), a form "shown
// if required" is never shown and is reported dismissed without an error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.NotRequired.INSTANCE;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
