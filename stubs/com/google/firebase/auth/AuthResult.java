// Stand-in for Firebase Authentication's com.google.firebase.auth.AuthResult: what a sign-in
// gives. Firebase Authentication is not served here, so no sign-in succeeds and none is made.
package com.google.firebase.auth;

public interface AuthResult {
}
