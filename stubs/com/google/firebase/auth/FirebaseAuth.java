// Stand-in for Firebase Authentication's com.google.firebase.auth.FirebaseAuth. Firebase
// Authentication is not served here, so the app is always signed out: there is no current user.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void signOut() {
    }
}
