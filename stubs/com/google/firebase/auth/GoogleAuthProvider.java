// Stand-in for Firebase Authentication's com.google.firebase.auth.GoogleAuthProvider: makes the
// credential of a Google account's ID token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
        };
    }
}
