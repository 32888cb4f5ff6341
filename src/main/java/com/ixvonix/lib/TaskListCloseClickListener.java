package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Kind 6: the close button of the task list dialog.
 */
public final class TaskListCloseClickListener implements View.OnClickListener {
    public final DialogFragment dialog;
    public final int kind;

    public TaskListCloseClickListener(DialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
