/*
 * Reads the picture, task id and event id from its arguments, which must be set before it is shown
 * because requireArguments throws otherwise. Colour calls onUnlocked, then dismisses and logs. Any
 * dismissal, whether by either button or by the system, ends in onDismiss, so on the colour path
 * onDismissed always follows onUnlocked.
 */
package com.norsalix.art.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the picture an event has just unlocked ("preview_url", "task_id" of event "id") with a
 * button to colour it; the close button (ActivityClickListener kind 21) only closes it.
 */
public final class UnlockDialogFragment extends BaseDialogFragment {

    /** Told when the picture is to be coloured and when the dialog is gone. */
    public interface Listener {
        void onDismissed();

        void onUnlocked(@NotNull String taskId);
    }

    /** Told when the user goes on to the unlocked picture. */
    public interface UnlockDialogListener {
        void onGoClicked();
    }

    /**
     * With none set, both colour and close still close the dialog.
     */
    @Nullable
    public Listener listener;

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
        // Throws IllegalStateException when no arguments were set.
        Bundle arguments = requireArguments();
        AppCompatImageView preview = view.findViewById(R.id.iv_preview);
        Glide.with(this).load(arguments.getString("preview_url")).into(preview);
        view.findViewById(R.id.iv_close).setOnClickListener(new ActivityClickListener(this, 21));
        view.findViewById(R.id.tv_color).setOnClickListener(v -> {
            // Read at tap time; a missing task_id skips onUnlocked but the dialog still closes and
            // the tap is still logged.
            String taskId = arguments.getString("task_id");
            if (listener != null && taskId != null) {
                listener.onUnlocked(taskId);
            }
            dismissAllowingStateLoss();
            // Logged after the dismiss, with the button name and the event id; a missing id is put
            // in as null.
            Bundle bundle = BundleUtils.bundleOf("button", "color");
            bundle.putString("eventKey", arguments.getString("id"));
            Analytics.logEvent(bundle, "CardEvent_UnlockDialog_show");
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so the fragment's own dismissal handling finishes before the listener
        // reacts.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
