/*
 * Shows a confirmation dialog from the dialog_remove_watermark_confirm layout and attaches click
 * listeners to its cancel and OK text views. onCreate runs the inherited style step, onCreateView
 * inflates the layout and configures the dialog window, and onViewCreated wires the two buttons.
 * Callers can supply a RemoveWatermarkListener through the public nullable listener field.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.DialogClickListener;
import com.ixvonix.lib.DialogWindows;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveWatermarkConfirmDialog extends BaseDialogFragment {
    public static final int DEFAULT_STATE = 0;

    @Nullable
    public RemoveWatermarkListener listener;

    public interface RemoveWatermarkListener {
        void onConfirm();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate and before onCreateView, so its setup is in place before the
        // layout is inflated.
        applyDialogStyle();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // When container is null this returns the inflated layout itself; when container is
        // non-null the layout is attached to it and the container is returned instead.
        View inflate = inflater.inflate(R.layout.dialog_remove_watermark_confirm, container);
        Dialog dialog = getDialog();
        // The window step is skipped if there is no dialog or no window yet, but the view is still
        // returned.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                DialogWindows.configure(0, window, 1);
            }
        }
        return inflate;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // With no host activity, neither button gets a click listener.
        if (getActivity() == null) {
            return;
        }
        // The cast needs tv_cancel to be an AppCompatTextView in this layout, or it throws
        // ClassCastException.
        View findViewById = view.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_cancel)");
        ((AppCompatTextView) findViewById).setOnClickListener(new DialogClickListener(this, 3));
        // tv_ok has the same type requirement as tv_cancel.
        View findViewById2 = view.findViewById(R.id.tv_ok);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_ok)");
        ((AppCompatTextView) findViewById2).setOnClickListener(new ViewClickListener(this, 29));
    }
}
