// Stand-in for Firebase Authentication's com.google.firebase.auth.FirebaseUser: a signed-in user.
// Firebase Authentication is not served here, so no user is ever signed in.
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public abstract String getDisplayName();

    public abstract Uri getPhotoUrl();
}
