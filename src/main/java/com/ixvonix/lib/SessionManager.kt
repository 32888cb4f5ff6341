package com.ixvonix.lib

import android.content.Context
import com.google.firebase.auth.FirebaseAuth

object SessionManager {
    /**
     * True while a user is signed in to the app's Firebase account.
     */
    @JvmStatic
    fun isSignedIn(context: Context): Boolean {
        return FirebaseAuth.getInstance().currentUser != null
    }

    /** Runs [action] for the signed-in account; nothing runs while no user is signed in. */
    @JvmStatic
    fun withAccount(context: Context, action: () -> Unit) {
        if (isSignedIn(context)) {
            action()
        }
    }
}
