package com.ixvonix.lib;

import android.content.Intent;

import com.norsalix.art.activity.PaintingTaskListActivity;

/**
 * What the main screen does with the daily guide: confirming or checking the day's task takes
 * the user to the daily page.
 */
public final class DailyGuideCallback implements DailyGuideListener {
    private final PaintingTaskListActivity activity;

    public DailyGuideCallback(PaintingTaskListActivity activity) {
        this.activity = activity;
    }

    private void showDaily() {
        Intent intent = new Intent(activity, PaintingTaskListActivity.class)
                .putExtra("key_move_to_page", PaintingTab.TAB_INFO_DAILY.ordinal())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onConfirm() {
        showDaily();
    }

    @Override
    public void onCheck() {
        showDaily();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onDismiss() {
    }
}
