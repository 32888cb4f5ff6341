package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Google account the works are synced with: its name for display, and the end of the
 * sign-in flow (request 9002), which signs in to Firebase with the account's ID token.
 */
public final class GoogleAccountHelper {
    private GoogleAccountHelper() {
    }

    public interface SignInCallback {
        void onSuccess();

        void onFailure();
    }

    /** The signed-in account's display name, or null when no account is signed in. */
    @Nullable
    public static String getAccountName(@NotNull Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return account != null ? account.getDisplayName() : null;
    }

    /**
     * Reads the account from the sign-in result and signs in to Firebase with it. The callback
     * hears the outcome once.
     */
    public static void handleSignInResult(@NotNull Activity activity, @Nullable Intent data,
                                          @NotNull SignInCallback callback) {
        GoogleSignInAccount account;
        try {
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            callback.onFailure();
            return;
        }
        if (account == null || account.getIdToken() == null) {
            callback.onFailure();
            return;
        }
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        });
    }
}
