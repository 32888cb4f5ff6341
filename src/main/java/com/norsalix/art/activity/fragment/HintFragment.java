/*
 * Inflates the hint layout and, once the view exists, keeps its hint view and sends its taps to
 * ViewClickListener kind 10 with this fragment.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * A hint shown over the painting page; tapping it hides it (ViewClickListener kind 10).
 */
public class HintFragment extends Fragment {

    /**
     * Null until onViewCreated assigns it. Nothing here clears it when the view is destroyed.
     */
    @Nullable
    public View hintView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hint, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hintView = view.findViewById(R.id.tv_hint);
        hintView.setOnClickListener(new ViewClickListener(this, 10));
    }
}
