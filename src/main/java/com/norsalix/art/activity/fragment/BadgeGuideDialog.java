/*
 * Shows the badge introduction on the base style; its go button gets a click listener that carries
 * this dialog and the event id.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.MultiClickListener;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Introduces badges of the given event: "go" tells the listener.
 */
public final class BadgeGuideDialog extends BaseDialogFragment {

    /** Told what the user chose in the dialog. */
    public interface Listener {
        void onGo();
    }

    @Nullable
    public Listener listener;
    /**
     * This is read when the view is created, so it must be set before the dialog is shown. A later
     * change does not reach the listener already attached, and as a plain field it is null after
     * the system rebuilds the dialog.
     */
    public String eventId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_badge_guide, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_go).setOnClickListener(new MultiClickListener(3, this, eventId));
    }
}
