// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentForm: the consent
// form, and the listener told when it is dismissed.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
