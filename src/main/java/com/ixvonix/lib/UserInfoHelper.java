package com.ixvonix.lib;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The signed-in user as shown on the pictures they upload.
 */
public final class UserInfoHelper {
    private UserInfoHelper() {
    }

    /** The user's name, or null when nobody is signed in. */
    @Nullable
    public static String getNickname() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getDisplayName() : null;
    }

    /** The picture of the user's Google account, or null when there is none. */
    @Nullable
    public static String getAvatar(@NotNull Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        Uri photo = account != null ? account.getPhotoUrl() : null;
        return photo != null ? photo.toString() : null;
    }
}
