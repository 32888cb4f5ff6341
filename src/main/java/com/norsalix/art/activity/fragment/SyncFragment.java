/*
 * Inflates the sync layout and, once the view exists, gets a SyncViewModel built by a
 * SyncViewModelFactory from the application.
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
import com.ixvonix.lib.SyncViewModel;
import com.ixvonix.lib.SyncViewModelFactory;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The sync page: it asks the sync model to refresh whenever the sync state it observes changes
 * (ObserverDispatcher kind 8).
 */
public class SyncFragment extends Fragment {
    public SyncViewModel model;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sync, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is scoped to this fragment, so the factory is used only when the fragment's
        // ViewModelStore has no SyncViewModel yet; otherwise the stored instance is returned.
        // model stays null until onViewCreated runs.
        model = new ViewModelProvider(this, new SyncViewModelFactory(requireActivity().getApplication())).get(SyncViewModel.class);
    }
}
