/*
 * Shows the message of a push notification with open and cancel buttons. The text comes from the
 * "message" argument, read once the view exists. On each tap the optional Listener is told first
 * (onConfirm for open, onCancel for cancel) and then the dialog closes.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Offers the picture a push notification announced ("message" in the arguments). Both answers
 * close the dialog and go to the listener.
 */
public final class PushDialog extends BaseDialogFragment {
    /**
     * Optional; with no listener set, both buttons only close the dialog.
     */
    @Nullable
    public Listener listener;

    public interface Listener {
        void onCancel();

        void onConfirm();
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
        return inflater.inflate(R.layout.dialog_push, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // If the arguments are missing or "message" is null, the text view keeps the text from the
        // layout.
        if (args != null && args.getString("message") != null) {
            ((TextView) view.findViewById(R.id.tv_push_message)).setText(args.getString("message"));
        }
        view.findViewById(R.id.tv_push_open).setOnClickListener(v -> {
            if (listener != null) {
                // The listener is called before the dismiss, so it runs while the dialog is still
                // attached.
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_push_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            // Allowing state loss keeps a late tap, after the host has saved its state, from
            // throwing.
            dismissAllowingStateLoss();
        });
    }
}
