/*
 * Shows a small dialog on the base style and, each time it resumes, posts a delayed action on its
 * own view that is handed this dialog.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.ActionRunnable;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * A dialog that closes itself a moment after it is shown (ActionRunnable kind 7).
 */
public final class AutoDismissDialog extends BaseDialogFragment {
    /**
     * The delay from resume to the posted action, in milliseconds: 2000 ms is two seconds.
     */
    public static final long SHOW_MILLIS = 2000L;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_auto_dismiss, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        if (view != null) {
            // A view that is already gone skips the post. Every resume posts a new action and
            // earlier ones are not removed, so leaving and coming back after one second leaves two
            // pending actions.
            view.postDelayed(new ActionRunnable(this, 7), SHOW_MILLIS);
        }
    }
}
