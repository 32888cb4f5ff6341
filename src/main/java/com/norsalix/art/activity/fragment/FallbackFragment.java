package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The page shown while its data loads: it stays in the loading state until the first answer
 * arrives (ObserverDispatcher, any kind without a case of its own).
 */
public class FallbackFragment extends Fragment {
    public boolean isLoading = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fallback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_loading).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
