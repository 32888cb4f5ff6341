// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn: the entry
// point for signing in with a Google account (signed out here, see GoogleSignInClient).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
