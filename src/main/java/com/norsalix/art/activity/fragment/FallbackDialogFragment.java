package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The racing event's closing dialog: with "show_gift" it offers the gift picture to colour (the
 * listener is told), otherwise it tells the user to go on racing. Its one button
 * (ClickDispatcher kind 0) closes it either way.
 */
public final class FallbackDialogFragment extends BaseDialogFragment {

    /** Told when the user chooses to colour the gift picture. */
    public interface FallbackDialogListener {
        void onColorClick();
    }

    @Nullable
    public FallbackDialogListener listener;
    public boolean showGift;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
        Bundle arguments = getArguments();
        showGift = arguments != null && arguments.getBoolean("show_gift");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fallback, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tv_title);
        TextView button = view.findViewById(R.id.tv_button);
        title.setText(showGift ? R.string.fallback_dialog_gift_title : R.string.fallback_dialog_unlock_title);
        button.setText(showGift ? R.string.fallback_dialog_color : R.string.fallback_dialog_continue);
        button.setOnClickListener(new ClickDispatcher(this, 0));
    }
}
