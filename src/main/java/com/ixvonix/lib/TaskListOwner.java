package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.ItemTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of daily tasks of the task list dialog; {@link #items} holds the tasks in the order
 * their rows show.
 */
public class TaskListOwner extends RecyclerView {
    public final List<ItemTaskInfo> items = new ArrayList<>();

    public TaskListOwner(Context context) {
        super(context);
    }

    public TaskListOwner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
