/*
 * A fragment that inflates the painting list layout and, once its view exists, fetches the diamond
 * view model from the activity.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * A list of pictures that can be unlocked with diamonds; the diamond model records the spending.
 */
public class PaintingListFragment extends Fragment {
    /**
     * Null until onViewCreated runs.
     */
    @Nullable
    public DiamondViewModel unlockTaskViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_painting_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every fragment of that activity asking for this class gets
        // the same instance, and it outlives this fragment's view.
        unlockTaskViewModel = new ViewModelProvider(requireActivity(), new DiamondViewModelFactory(requireActivity().getApplication()))
                .get(DiamondViewModel.class);
    }
}
