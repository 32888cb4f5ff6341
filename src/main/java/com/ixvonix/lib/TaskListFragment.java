/*
 * Shows the tasks of one server list in a two-column grid and starts PaintingTaskActivity for the
 * tapped task, with "task_list" as its source. The layout is inflated in onCreateView;
 * onViewCreated reads the key, wires the adapter and its tap listener, then observes a
 * LibraryViewModel built for that key. Each update that carries a list is pushed into the adapter.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The tasks of one library list, whose key comes in the "task_key" argument, in a grid; tapping
 * one opens it for painting.
 */
public class TaskListFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no "task_list" key the method returns first, so the RecyclerView
        // never gets a layout manager or adapter and stays empty.
        String key = getArguments() != null ? getArguments().getString("task_key") : null;
        if (key == null) {
            return;
        }
        RecyclerView list = view.findViewById(R.id.rv_task_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        FbEventListAdapter adapter = new FbEventListAdapter();
        adapter.listener = task -> startActivity(PaintingTaskActivity.createIntent(requireContext(), task.getId(), "task_list"));
        list.setAdapter(adapter);
        // Scoped to this fragment, so the model outlives configuration changes; the factory and
        // its key are used only when no model exists yet.
        LibraryViewModel model = new ViewModelProvider(this, new LibraryViewModelFactory(requireActivity().getApplication(), key, "task_list", 0))
                .get(LibraryViewModel.class);
        // Observing with the view's lifecycle stops updates once the view is destroyed, and a
        // recreated view gets a fresh observer instead of a duplicate.
        model.getLibraryData().observe(getViewLifecycleOwner(), resource -> {
            // Updates without data leave the adapter's current list as it is.
            if (resource != null && resource.data != null) {
                adapter.updateList(resource.data);
            }
        });
    }
}
