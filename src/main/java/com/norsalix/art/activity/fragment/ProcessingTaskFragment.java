package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import java.util.HashSet;
import java.util.Set;

/**
 * The pictures being prepared for painting; the set of their ids arrives through
 * ScreenUpdateObserver (kind 6).
 */
public class ProcessingTaskFragment extends Fragment {

    /** The tasks being prepared for painting. */
    public final Set<String> processingTaskIds = new HashSet<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_processing_task, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
