package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.ixvonix.lib.ClickHandler2;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The entry to the full task list: its button opens the list and tells the listener
 * (ClickHandler2 kind 2).
 */
public class TaskListEntryFragment extends Fragment {

    /** Told when the task list was opened from this entry. */
    public interface Listener {
        void onTaskListOpened();
    }

    @Nullable
    public Listener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_list_entry, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_open).setOnClickListener(new ClickHandler2(2, this, requireActivity()));
    }
}
