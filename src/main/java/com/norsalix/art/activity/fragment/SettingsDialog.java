/*
 * Inflates the settings layout. tv_ok answers true and tv_cancel answers false through
 * ResultFragment.finishWithResult, which tells the listener if one is set and then dismisses.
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
 * Asks whether to send the settings report; confirming reports success to the listener.
 */
public final class SettingsDialog extends ResultFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_settings, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each button gives its answer and closes the dialog; if listener is null, the dialog
        // still closes without reporting.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> finishWithResult(true));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> finishWithResult(false));
    }
}
