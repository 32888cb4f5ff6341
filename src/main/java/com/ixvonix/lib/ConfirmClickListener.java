package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.activity.fragment.RedeemConfirmDialogFragment;

/**
 * Clicks on the confirm buttons of small dialogs, chosen by kind: 7 the redeem confirmation's
 * confirm button, 25 the exit button of the painting screen's exit window. Each tells the
 * dialog's listener and closes the dialog.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ConfirmClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                RedeemConfirmDialogFragment dialog = (RedeemConfirmDialogFragment) target;
                if (dialog.listener != null) {
                    dialog.listener.onConfirm();
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 25: {
                ExitDetailConfirmDialog dialog = (ExitDetailConfirmDialog) target;
                // The exit is logged before the dismiss, as the cancel is.
                Analytics.logEvent(BundleUtils.bundleOf("btn_text", "exit"), "PaintingTaskActivity_ExitWindow_onClick");
                if (dialog.listener != null) {
                    dialog.listener.onConfirm();
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }
}
