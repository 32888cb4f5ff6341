/*
 * Inflates the selection layout and shows moduleListAdapter in the rv_modules list as a vertical,
 * linear list. The adapter and itemSet belong to the fragment instance, not its view, so their
 * contents outlive the view being destroyed and rebuilt.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.view.ModuleListAdapter;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The selection page: its list of modules (moduleListAdapter). itemSet holds the ids of the
 * entries already handled on this page.
 */
public final class SelectionFragment extends Fragment {
    public static final String TAG = "SelectionFragment";

    /**
     * Created once per fragment and attached again to each new RecyclerView that onViewCreated
     * finds.
     */
    public final ModuleListAdapter moduleListAdapter = new ModuleListAdapter();

    /**
     * A LinkedHashSet keeps each id once, ignoring duplicates, and iterates in the order ids were
     * first added.
     */
    public final Set<String> itemSet = new LinkedHashSet<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView modules = view.findViewById(R.id.rv_modules);
        // A RecyclerView with no layout manager lays out no rows, so this must be set for the list
        // to show anything.
        modules.setLayoutManager(new LinearLayoutManager(requireContext()));
        modules.setAdapter(moduleListAdapter);
    }
}
