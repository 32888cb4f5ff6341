package com.norsalix.art.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.fragment.SignOutCallback
import com.norsalix.art.activity.fragment.SignOutDialog

object LoginHelper {
    /**
     * Asks whether to sign out; signing out resets the sync state.
     */
    @JvmStatic
    fun logOut(activity: FragmentActivity) {
        val dialog = SignOutDialog()
        dialog.listener = SignOutCallback(activity)
        dialog.show(activity.supportFragmentManager, "sign_out_dialog")
    }

    /**
     * The quick login: Google sign-in starts straight from [fragment], asking for an ID token for
     * the app's web client and the email address. The outcome comes back to the fragment under
     * [requestCode]; with none the sign-in screen just opens.
     */
    @JvmStatic
    fun startLogin(fragment: Fragment, activity: FragmentActivity, requestCode: Int?) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build()
        val intent = GoogleSignIn.getClient(activity, options).signInIntent
        if (requestCode != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }
}
