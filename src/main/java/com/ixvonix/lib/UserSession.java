package com.ixvonix.lib;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Whether a user is signed in to sync their works.
 */
public final class UserSession {
    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }
}
