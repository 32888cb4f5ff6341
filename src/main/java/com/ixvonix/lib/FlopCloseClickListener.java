package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.LuckyFlopDialog;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/** A tap on the close button of the lucky flop dialog closes it without opening the card. */
public final class FlopCloseClickListener implements View.OnClickListener {
    @Nullable
    public final PaintingTaskBrief task;
    public final LuckyFlopDialog dialog;

    public FlopCloseClickListener(@Nullable PaintingTaskBrief task, LuckyFlopDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(BundleUtils.bundleOf("button", "close"), "Discover_Flop_Result_onClick");
        dialog.dismissAllowingStateLoss();
    }
}
