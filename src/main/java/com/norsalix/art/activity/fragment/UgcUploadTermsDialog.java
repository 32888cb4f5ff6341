/*
 * Shows a terms dialog from the dialog_ugc_upload_terms layout, with a cancel button and a confirm
 * button. onCreate calls the inherited initStyle, onCreateView inflates the layout and sets up the
 * dialog window, and onViewCreated attaches the button listeners. The host activity is read once
 * in onViewCreated and passed to the confirm handler along with this fragment. Callers can supply
 * an UgcUploadTermsListener through the public nullable listener field.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.WindowUtils;
import com.ixvonix.lib.DialogCloseClickListener;
import com.ixvonix.lib.Intrinsics;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UgcUploadTermsDialog extends BaseDialogFragment {
    public static final int DEFAULT_STATE = 0;

    @Nullable
    public UgcUploadTermsListener listener;

    public interface UgcUploadTermsListener {
        void onAccept();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate and before onCreateView, so its setup is done before the
        // layout is inflated.
        initStyle();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With a null container this returns the inflated layout; with a non-null container it
        // attaches the layout and returns the container.
        View inflate = inflater.inflate(R.layout.dialog_ugc_upload_terms, container);
        Dialog dialog = getDialog();
        // Window setup happens only when both the dialog and its window exist; otherwise the view
        // is returned unchanged.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.setupDialogWindow(0, window, 1);
            }
        }
        return inflate;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The activity is read once here and reused below, so the confirm handler gets the same
        // non-null activity that passed the check.
        FragmentActivity activity = getActivity();
        // With no activity, neither button gets a listener and both stay inert.
        if (activity == null) {
            return;
        }
        // Throws ClassCastException unless tv_cancel is an AppCompatTextView in this layout.
        View findViewById = view.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_cancel)");
        ((AppCompatTextView) findViewById).setOnClickListener(new DialogCloseClickListener(this));
        // tv_confirm must also be an AppCompatTextView.
        View findViewById2 = view.findViewById(R.id.tv_confirm);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_confirm)");
        ((AppCompatTextView) findViewById2).setOnClickListener(new ClickHandler2(10, activity, this));
    }
}
