/*
 * tvTitle doubles as a flag: onStart looks up the title and posts the DispatchRunnable2 only while
 * it is still null, so the dialog starting again later does not queue the work twice. Posting
 * defers the runnable to a later pass of the UI thread rather than running it inside onStart.
 * Nothing is read from arguments.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.DispatchRunnable2;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The prize wheel's dialog: its title is drawn in a gradient once laid out (DispatchRunnable2 kind
 * 8); cancel closes it (ClickDispatcher kind 3).
 */
public final class TitleFragment extends BaseDialogFragment {
    public static final int ID = 0;

    /**
     * Null until the first onStart that finds a view, and never cleared here.
     */
    public TextView tvTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_title_fragment, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ClickDispatcher(this, 3));
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        // getView is null when no view was created; a non-null tvTitle means the post has already
        // happened.
        if (view != null && tvTitle == null) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.post(new DispatchRunnable2(8, this, requireActivity()));
        }
    }
}
