// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount: a
// signed-in Google account. Google Sign-In is not served here, so none is ever handed out.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String displayName;
    private final String idToken;
    private final Uri photoUrl;

    private GoogleSignInAccount(String displayName, String idToken, Uri photoUrl) {
        this.displayName = displayName;
        this.idToken = idToken;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
