package com.norsalix.art.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.ixvonix.lib.MultiActionClickListener;
import com.norsalix.art.activity.LogInActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Sign-in by email: the entered address goes to the sign-in screen when there is a network
 * (MultiActionClickListener kind 7), else the user is told.
 */
public class LoginFragment extends Fragment {
    public static final String TAG = "LoginFragment";

    /** How the user signs in ("email" here), passed on to the sign-in screen. */
    public String loginType = "email";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText email = view.findViewById(R.id.et_email);
        view.findViewById(R.id.tv_login).setOnClickListener(v ->
                new MultiActionClickListener(7, this, email.getText().toString().trim()).onClick(v));
    }

    /** Opens the sign-in screen for the given way of signing in and address. */
    public void login(String type, String email) {
        Intent intent = new Intent(requireContext(), LogInActivity.class)
                .putExtra("login_type", type)
                .putExtra("email", email);
        startActivityForResult(intent, LogInActivity.REQUEST_CODE);
    }

    public void showNetworkError() {
        Toast.makeText(requireContext(), R.string.login_network_error, Toast.LENGTH_SHORT).show();
    }
}
