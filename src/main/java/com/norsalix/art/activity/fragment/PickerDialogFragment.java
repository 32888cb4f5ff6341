package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;

/**
 * A picker: each pickable view is bound through a ClickHandler, and a tap tells the listener
 * (the dialog stays open).
 */
public final class PickerDialogFragment {

    public interface PickerListener {
        void onPicked();
    }

    /** Binds one pickable view to the listener. */
    public static final class ClickHandler {

        @Nullable
        public final PickerListener listener;

        public ClickHandler(View view, @Nullable PickerListener listener) {
            this.listener = listener;
            view.setOnClickListener(new ClickDispatcher(this, 21));
        }
    }
}
