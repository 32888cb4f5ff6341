/*
 * Shows a network-error dialog with cancel and try-again controls. onCreate applies the base
 * style, and onCreateView inflates the layout and configures the window when one exists.
 * onViewCreated attaches CancelClickListener and RetryClickListener, each given this dialog, then
 * logs an analytics event. RetryListener declares the retry and cancel callbacks that a host can
 * place in listener.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.CancelClickListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.RetryClickListener;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The {@code BaseDialogFragment} to prompt the user to the current network error and
 * give a listener to retry.
 */
public final class NetworkErrorDialog extends BaseDialogFragment {

    /**
     * Passed as the first argument to WindowUtils.setupDialogWindow for this dialog's window.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in onViewCreated and null until the view is created.
     */
    public View retryView;

    @Nullable
    public RetryListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_network_error, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Skipped when the fragment has no dialog or the dialog has no window.
                WindowUtils.setupDialogWindow(DEFAULT_VALUE, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // No activity check comes before this wiring, so both listeners are attached on every view
        // creation.
        view.findViewById(R.id.iv_cancel).setOnClickListener(
                new CancelClickListener(this));

        retryView = view.findViewById(R.id.fl_try_again);
        retryView.setOnClickListener(
                new RetryClickListener(this));

        Context context = Analytics.context;
        // Sent on each view creation, including recreations.
        Analytics.logEvent("PaintingTaskActivity_LoadWindow_onCreate");
    }

    public interface RetryListener {

        void onRetry();

        void onCancel();
    }
}
