/*
 * Previews a picture won in the princess event and lets the user close it or open it for
 * colouring. Tapping colour runs performUnlock, closes the dialog and logs the card name, in that
 * order. performUnlock passes the task id to onUnlock only when both exist, so the dialog still
 * closes and logs when either is missing. onViewCreated, isUnlockReady and performUnlock all throw
 * if the dialog was made without an arguments bundle.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.UnaryFunction;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.model.PrincessEventInfo;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Shows the picture the princess event has just given ("preview_url", "task_id", "task_type");
 * its button hands the task id to onUnlock, which opens the picture.
 */
public final class GetImageDialog extends BaseDialogFragment {

    @Nullable
    public UnaryFunction onUnlock;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_event_unlock, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        String taskId = arguments.getString("task_id");
        AppCompatImageView preview = view.findViewById(R.id.iv_preview);
        // Loading through Glide.with(this) ties the request to this fragment's lifecycle, so the
        // load stops when the dialog goes away.
        Glide.with(this).load(arguments.getString("preview_url")).into(preview);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_color).setOnClickListener(v -> {
            performUnlock();
            dismissAllowingStateLoss();
            Analytics.logEvent(BundleUtils.bundleOf("cardName", taskId), "PrincessEvent_GetImageDialog_onClick");
        });
    }

    /** Whether the dialog's picture is already unlocked in the princess event. */
    public boolean isUnlockReady() {
        // Reads the id fresh from the arguments. A missing id counts as not unlocked instead of
        // failing.
        String taskId = requireArguments().getString("task_id");
        return taskId != null && PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList().contains(taskId);
    }

    /** Hands the dialog's picture to onUnlock, which opens it. */
    public void performUnlock() {
        String taskId = requireArguments().getString("task_id");
        if (onUnlock != null && taskId != null) {
            onUnlock.invoke(taskId);
        }
    }
}
