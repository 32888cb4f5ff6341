/*
 * Rewarded-ad listener for a daily task. onRetry marks the shared FailureState and reports the
 * task click to the listener. onDismiss clears the loading flag and, only when that mark is set,
 * stores the "ad_special_card" flag and unlocks the task.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.FailureState;

import org.jetbrains.annotations.Nullable;

public final class DailyDetailRewardCallback extends AdCallbacks.AdListener2 {
    public final DailyDetailActivity dailyDetailActivity;
    public final FailureState adState;
    public final String taskId;
    public final DailyDetailActivity$taskClickListener$1 listener;

    public DailyDetailRewardCallback(DailyDetailActivity activity, FailureState mg, String s, DailyDetailActivity$taskClickListener$1 o) {
        super();
        this.dailyDetailActivity = activity;
        this.adState = mg;
        this.taskId = s;
        this.listener = o;
    }

    @Override
    public final void onRetry(int errorCode, @Nullable String errorDesc) {
        this.adState.value = true;
        this.listener.onTaskClick(this.taskId, false);
    }

    @Override
    public final void onDismiss() {
        DailyDetailActivity.setLoadingShown(dailyDetailActivity, false);
        // Within this class adState.value is set only in onRetry, so a close without that call
        // leaves the task locked.
        if (this.adState.value) {
            FlagStore.setFlag("ad_special_card");
            dailyDetailActivity.onTaskUnlocked(this.taskId);
        }
    }
}
