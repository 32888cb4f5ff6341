/*
 * Offers the event task's picture. The get button's click handler is built with this dialog and
 * the task id. taskId must be assigned before the view is created, because the handler takes its
 * value at that moment. loadingView is looked up only in onStart, so it is null until the dialog
 * first starts.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Offers the picture of the event task; "get" hands the loading view and the dialog to
 * onGetImage (ClickHandler2 kind 7).
 */
public final class EventGetImageDialog extends BaseDialogFragment {

    public com.ixvonix.lib.Function2 onGetImage;
    public ProgressBar loadingView;
    public String taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_event_get_image, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_get).setOnClickListener(new ClickHandler2(7, this, taskId));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getView() != null) {
            // Looked up again on each start. It stays null if the layout has no view with that id.
            loadingView = getView().findViewById(R.id.loading_view);
        }
    }
}
