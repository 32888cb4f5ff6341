/*
 * A dialog with two choices, using a coupon or continuing. Each choice gets a library click
 * handler built with this dialog, and the coupon one also gets the activity. The public listener
 * field is never set here, so it stays null unless the code that shows the dialog assigns it.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Offers to unlock the card event with a coupon, or to go on.
 */
public final class CardEventUnlockDialog extends BaseDialogFragment {

    /** Told what the user chose in the dialog. */
    public interface Listener {
        void onUnlocked();
        void onContinue();
    }

    @Nullable
    public Listener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, which runs before the dialog and its window are created.
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_event_unlock, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is attached during onViewCreated, so requireActivity returns its activity
        // here.
        view.findViewById(R.id.tv_use_coupon).setOnClickListener(new ClickHandler2(3, requireActivity(), this));
        view.findViewById(R.id.tv_continue).setOnClickListener(new ClickRouter(this, 24));
    }
}
