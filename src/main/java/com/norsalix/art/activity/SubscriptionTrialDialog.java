/*
 * A trial subscription dialog built like SubscriptionDialog: initStyle in onCreate, inflation and
 * window setup in onCreateView, and the button wired in onViewCreated. The subscribe button is
 * handed to a ViewClickListener. logClick and close are the public hooks it can call to log the
 * tap and close the dialog.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ViewClickListener;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import kotlin.Triple;

/**
 * Offers the subscription with a free trial; subscribing tells the listener, logs the click
 * and closes the dialog (ViewClickListener kind 3).
 */
public final class SubscriptionTrialDialog extends BaseDialogFragment {
    public static final Triple<Integer, Integer, Integer> LIMITS = new Triple<>(7, 1, 0);

    /**
     * It is typed as SubscriptionDialog.Listener, so one host implementation can serve both
     * dialogs.
     */
    public SubscriptionDialog.Listener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_subscription_trial, container, false);
        // Without a dialog or a window, the window setup is skipped and the view is still
        // returned.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click listener is given this fragment and kind 3.
        view.findViewById(R.id.tv_subscribe).setOnClickListener(new ViewClickListener(this, 3));
    }

    /** Logs which of the dialog's buttons was tapped. */
    public void logClick(String button) {
        // For example, logClick("close") sends the event with a bundle holding "close" under the
        // key "button".
        Analytics.logEvent(BundleUtils.bundleOf("button", button), "Subscription_TrialDialog_onClick");
    }

    public void close() {
        // State loss is allowed, so closing after the host has saved its state does not throw.
        dismissAllowingStateLoss();
    }
}
