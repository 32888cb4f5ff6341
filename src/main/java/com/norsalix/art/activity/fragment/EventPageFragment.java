/*
 * A page with a single button that sends the user to the events tab of the main task list screen.
 * The tab is sent as the enum ordinal under "key_move_to_page", so the value only means something
 * against the same PaintingTab order.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.ixvonix.lib.PaintingTab;
import com.ixvonix.lib.ViewClickListener;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * A page that leads to the events; its button opens the events page of the main screen
 * (ViewClickListener kind 21).
 */
public class EventPageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_go).setOnClickListener(new ViewClickListener(this, 21));
    }

    /** Opens the events page of the main screen. */
    public void onButtonClicked() {
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task receives the
        // intent through onNewIntent instead of a new copy being stacked on it.
        Intent intent = new Intent(requireContext(), PaintingTaskListActivity.class)
                .putExtra("key_move_to_page", PaintingTab.TAB_INFO_EVENT.ordinal())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
