/*
 * Shows the racing event's tasks as a row of picture tiles inside a dialog. onViewCreated adds one
 * FuriousRacingTaskView per entry in tasks, each a fixed square of 96 dp. Each tile's tap goes to
 * an ActivityClickListener that is given this dialog and code 28. openTask starts painting for a
 * chosen task under the source "racing_event" and then closes the dialog.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.FuriousRacingTaskView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of the racing event; tapping one opens it for painting (ActivityClickListener
 * kind 28).
 */
public final class RacingEventDialogFragment extends BaseDialogFragment {
    /** The event's tasks, set before the dialog is shown. */
    public final List<PaintingTaskBrief> tasks = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_racing_event, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout container = view.findViewById(R.id.ll_tasks);
        // Converts 96 dp to pixels: at a density of 2.0 this gives 192 px, and at 2.625 it gives
        // 252 px. The cast truncates any fraction.
        int size = (int) (96 * view.getResources().getDisplayMetrics().density);
        // The list is read only here, so tasks added after the view exists get no tile. An empty
        // list leaves the container empty.
        for (PaintingTaskBrief task : tasks) {
            FuriousRacingTaskView taskView = new FuriousRacingTaskView(view.getContext());
            taskView.setTaskBrief(task);
            // The listener is given the dialog and a code, not the task, while the task itself is
            // bound to the tile through setTaskBrief.
            taskView.setOnClickListener(new ActivityClickListener(this, 28));
            container.addView(taskView, new LinearLayout.LayoutParams(size, size));
        }
    }

    /** Opens the task for painting and closes the dialog. */
    public void openTask(PaintingTaskBrief task) {
        Context context = getContext();
        // getContext() is null once the fragment is detached; no activity is started then, but the
        // dialog is still dismissed.
        if (context != null) {
            startActivity(PaintingTaskActivity.createIntent(context, task.getId(), "racing_event"));
        }
        // Closes the dialog whether or not painting was started, and allows state loss so a late
        // tap cannot throw.
        dismissAllowingStateLoss();
    }
}
