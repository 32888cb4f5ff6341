/*
 * A dialog that introduces the card event. Its go and close views get click handlers from the
 * library, each built with this dialog and eventInfo. initStyle runs in onCreate, and the dialog
 * window is set up in onCreateView.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.MultiActionClickListener;
import com.ixvonix.lib.ViewClickDispatcher;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Introduces the card event: "go" tells the listener, close closes.
 */
public final class CardEventGuideDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;

    /** Told what the user chose in the dialog. */
    public interface Listener {
        void onGoClick();
    }

    @Nullable
    public Listener listener;
    /**
     * Read when the view is created, so it must be assigned before the dialog is shown; otherwise
     * both click handlers are built with null.
     */
    public com.norsalix.art.model.CardEventInfo eventInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_event_guide, container, false);
        // getDialog() returns null when the fragment is used as a plain embedded fragment rather
        // than as a dialog, and the window setup is then skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_go).setOnClickListener(new MultiActionClickListener(2, this, eventInfo));
        view.findViewById(R.id.iv_close).setOnClickListener(new ViewClickDispatcher(5, this, eventInfo));
    }
}
