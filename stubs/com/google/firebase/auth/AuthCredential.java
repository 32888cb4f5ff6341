// Stand-in for Firebase Authentication's com.google.firebase.auth.AuthCredential: the credential a
// sign-in is made with (here always a Google account's, see GoogleAuthProvider).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
