/*
 * Shows a notification prompt dialog with a close icon and a subscribe button. After the base
 * style and window setup, onViewCreated wires the close icon to DialogCloseClickListener and the
 * subscribe button to ClickHandler2, which receives the host activity and this dialog. If the
 * fragment has no activity, neither button gets a listener.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.DialogCloseClickListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationPermissionDialog extends BaseDialogFragment {

    /**
     * Passed as the first argument to WindowUtils.setupDialogWindow for this dialog's window.
     */
    public static final int DEFAULT_VALUE = 0;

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
        View view = inflater.inflate(R.layout.dialog_receive_notification, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // As in the other dialogs, this runs only when both a dialog and its window exist.
                WindowUtils.setupDialogWindow(DEFAULT_VALUE, window, 1);
            }
        }
        return view;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity context = getActivity();
        // Returning here leaves both buttons without listeners, so the dialog shows but does not
        // react to taps.
        if (context == null) {
            return;
        }
        view.findViewById(R.id.iv_close).setOnClickListener(
                new DialogCloseClickListener(this));

        // The activity checked above is passed along, so this call never hands ClickHandler2 a
        // null activity.
        view.findViewById(R.id.tv_subscribe).setOnClickListener(new ClickHandler2(6, context, this));
    }
}
