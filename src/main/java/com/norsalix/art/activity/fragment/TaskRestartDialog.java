/*
 * Both buttons call the listener first and dismiss after, so the listener acts while the dialog is
 * still attached. With no listener set, either button only closes the dialog. Closing it any other
 * way tells the listener nothing.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks whether to start a picture over, losing its progress. Both answers close the dialog and
 * go to the listener.
 */
public final class TaskRestartDialog extends BaseDialogFragment {

    /**
     * A plain field set by the host after creating the dialog, so a dialog the system recreates
     * starts with it null.
     */
    @Nullable
    public Listener listener;

    public interface Listener {
        void onConfirm();

        void onCancel();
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
        return inflater.inflate(R.layout.dialog_task_restart, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restart confirms giving up the progress; onConfirm runs before the dismiss.
        view.findViewById(R.id.tv_restart).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
        // Cancel also closes the dialog, but reports through onCancel so the host can tell the two
        // answers apart.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismissAllowingStateLoss();
        });
    }
}
