/*
 * Confirms sign-out. tv_cancel just closes. tv_sign_out signs out of FirebaseAuth and the default
 * Google sign-in client, tells the listener if one is set, and then closes.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks the signed-in user whether to sign out. Confirming signs out of Firebase and of the
 * Google account, then tells the listener.
 */
public final class SignOutDialog extends BaseDialogFragment {
    @Nullable
    public SignOutListener listener;

    public interface SignOutListener {
        void onSignedOut();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sign_out, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_sign_out).setOnClickListener(v -> signOut());
    }

    private void signOut() {
        FragmentActivity activity = getActivity();
        // Without an attached activity, nothing happens and the dialog stays open, since the
        // Google client needs the activity.
        if (activity == null) {
            return;
        }
        // Firebase sign-out takes effect at once. The Google client's signOut returns a Task that
        // is not awaited here, so the listener can run before that Task completes.
        FirebaseAuth.getInstance().signOut();
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        // The listener runs before dismissal is requested, while the dialog is still attached.
        if (listener != null) {
            listener.onSignedOut();
        }
        dismissAllowingStateLoss();
    }
}
