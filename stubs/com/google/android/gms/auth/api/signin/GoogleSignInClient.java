// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient. Google
// Sign-In is not served here: the sign-in intent names Google Play services' sign-in screen, which
// is not installed, so no account ever comes back and the user stays signed out; signing out has
// nothing to undo.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
