package com.ixvonix.lib;

import com.norsalix.art.activity.FeedbackActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Submit is enabled while at least one feedback reason is selected.
 */
public final class FeedbackItemListener {
    @NotNull
    public final FeedbackActivity activity;

    public FeedbackItemListener(@NotNull FeedbackActivity activity) {
        this.activity = activity;
    }

    public void onSelectionChanged(int selectedCount) {
        activity.tvSubmit.setEnabled(selectedCount > 0);
    }
}
