package com.ixvonix.lib;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A dialog that asks for a line of text: its ViewHolder binds the input field and the submit
 * button, and submitting hands the text as typed to the listener and closes the dialog.
 */
public final class InputDialog {

    public interface Listener {
        void onSubmit(@NonNull String text);
    }

    public static final class ViewHolder {

        @NonNull
        public final Dialog dialog;
        @NonNull
        public final EditText input;
        @Nullable
        public final Listener listener;

        public ViewHolder(@NonNull Dialog dialog, @NonNull EditText input, @NonNull View submitButton, @Nullable Listener listener) {
            this.dialog = dialog;
            this.input = input;
            this.listener = listener;
            submitButton.setOnClickListener(new ViewClickListener(this, 4));
        }

        public void submit(@NonNull String text) {
            if (listener != null) {
                listener.onSubmit(text);
            }
            dialog.dismiss();
        }
    }
}
