package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.ixvonix.lib.ClickRouter;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.EasterTaskView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import java.util.HashSet;
import java.util.Set;

/**
 * The Easter event's pictures; tapping an unlocked one opens it for painting, or shows its details
 * once it is being prepared or done (ClickRouter, any id above 28).
 */
public class EasterEventFragment extends Fragment {
    public static final String TAG = "EasterEventFragment";

    /** The tasks being prepared for painting. */
    public final Set<String> processingTaskIds = new HashSet<>();
    private LinearLayout taskContainer;

    /** Taps on the event's pictures. */
    public final View.OnClickListener taskClickListener = new ClickRouter(this, 29);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_easter_event, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        taskContainer = view.findViewById(R.id.ll_tasks);
    }

    /** Adds the view of one of the event's pictures; its taps go through ClickRouter. */
    public void addTaskView(View taskView) {
        taskView.setOnClickListener(taskClickListener);
        taskContainer.addView(taskView);
    }

    /** The view of the event's picture at index, null when there is none. */
    @Nullable
    public EasterTaskView getTaskView(int index) {
        View child = taskContainer != null ? taskContainer.getChildAt(index) : null;
        return child instanceof EasterTaskView ? (EasterTaskView) child : null;
    }

    /** Shows the details of a picture that is being prepared or is done. */
    public void showTaskDetail(PaintingTaskBrief brief) {
        TaskDetailDialogFragment dialog = TaskDetailDialogFragment.Companion.newInstance(brief.getId(), brief);
        dialog.show(getChildFragmentManager(), "task_detail_dialog");
    }
}
