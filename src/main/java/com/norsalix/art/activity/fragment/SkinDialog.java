/*
 * Inflates the skin layout. The close icon only dismisses, while tv_apply dismisses and then tells
 * the listener if one is set.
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
 * Shows the Halloween skin; applying it tells the listener.
 */
public final class SkinDialog extends BaseDialogFragment {
    @Nullable
    public Listener listener;

    public interface Listener {
        void onSkinChosen();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_skin, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Closing this way never reaches the listener.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_apply).setOnClickListener(v -> {
            // The dismissal is only requested here and the transaction runs later, so the listener
            // is still called while the fragment is attached.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onSkinChosen();
            }
        });
    }
}
