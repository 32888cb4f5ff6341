package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Teaches that a long press on a colour fills its whole group. Once the user has confirmed it,
 * "prefLongPressGuideShown" is set and the guide is not shown again.
 */
public final class LongPressGuideDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_long_press_guide, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_got_it).setOnClickListener(v -> {
            requireContext().getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("prefLongPressGuideShown", true).apply();
            dismissAllowingStateLoss();
        });
    }
}
