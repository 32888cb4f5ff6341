// Stand-in for Google's User Messaging Platform com.google.android.ump.FormError: why a consent
// update or form failed.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
