/*
 * Shows the badge award dialog on the base style, keeps its inflated view, and hands clicks on the
 * view button to a handler that is given this dialog.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Tells the user they got a badge; "view my badges" opens the badge quest screen.
 */
public final class BadgePopupDialog extends BaseDialogFragment {
    /** The dialog's view, once created. */
    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_badge_popup, container, false);
        // Skipped when there is no dialog or window, as when the fragment is shown embedded.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This stays null until the view is created, and it still points at the old view after
        // that view is destroyed.
        rootView = view;
        view.findViewById(R.id.tv_view).setOnClickListener(new ViewClickHandler(this, 12));
    }
}
