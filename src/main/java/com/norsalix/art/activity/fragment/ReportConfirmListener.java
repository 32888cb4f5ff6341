package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.widget.Toast;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * What confirming a report of a shared picture does: the report is logged with the picture's id,
 * the user is thanked, and the picture's preview closes.
 */
public final class ReportConfirmListener {
    private final UgcPreviewDialog dialog;
    private final String taskId;

    public ReportConfirmListener(UgcPreviewDialog dialog, String taskId) {
        this.dialog = dialog;
        this.taskId = taskId;
    }

    public void onConfirm() {
        Analytics.logEvent(BundleUtils.bundleOf("cardName", taskId), "Ugc_Report_Confirm");
        Context context = dialog.getContext();
        if (context != null) {
            Toast.makeText(context, R.string.ugc_report_thanks, Toast.LENGTH_SHORT).show();
        }
        dialog.dismissAllowingStateLoss();
    }
}
