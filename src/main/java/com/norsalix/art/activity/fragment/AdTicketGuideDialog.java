/*
 * Shows the ad ticket explanation as a dialog on the base style, sizes its window once the view is
 * inflated, and hands the close button's clicks to a shared handler that is given this dialog.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Explains ad tickets; closed with its button (ClickHandler kind 15).
 */
public final class AdTicketGuideDialog extends BaseDialogFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ad_ticket_guide, container, false);
        // There is no dialog when the fragment is used as a plain embedded view, so the window
        // setup is skipped then and the layout is still returned.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_close).setOnClickListener(new ClickHandler(this, 15));
    }
}
