package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.EventUnlockGuideDialogFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RedeemConfirmDialogFragment;

/**
 * Clicks on the buttons of small dialogs and lists, chosen by kind:
 * 1 the event unlock guide's submit button (closes the guide and tells its listener, if any),
 * 12 the promotion store's close button, 13 the redeem confirmation's close button,
 * 20 the calendar icon of the daily list (opens the calendar through the list's listener).
 */
public final class TipsClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TipsClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                EventUnlockGuideDialogFragment dialog = (EventUnlockGuideDialogFragment) target;
                dialog.dismissAllowingStateLoss();
                Analytics.logEvent(BundleUtils.bundleOf("Button", "submit"), "Event_Unlockedguide_onClick");
                if (dialog.eventGuideListener != null) {
                    dialog.eventGuideListener.onConfirm();
                }
                break;
            }
            case 12:
                ((PromotionStoreDialogFragment) target).dismissAllowingStateLoss();
                break;
            case 13:
                ((RedeemConfirmDialogFragment) target).dismissAllowingStateLoss();
                break;
            case 20: {
                PaintingTaskListAdapter.TaskEventListener listener = ((DailyDetailAdapter) target).getEventListener();
                if (listener != null) {
                    listener.onRetry();
                }
                break;
            }
            default:
                break;
        }
    }
}
