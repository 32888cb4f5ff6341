package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 3: keeps ThemeDetailActivity's list of unlocked tasks, which decides whether a tapped
 * priced task opens at once, and shows it on the list's items.
 */
public final class NotificationObserver implements Observer<List<UnlockTaskInfo>> {
    public final ThemeDetailActivity activity;
    public final int kind;

    public NotificationObserver(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<UnlockTaskInfo> list) {
        List<UnlockTaskInfo> infos = list != null ? list : new ArrayList<>();
        activity.unlockTaskInfos = infos;
        if (activity.paintingTaskAdapter != null) {
            activity.paintingTaskAdapter.setUnlockTasks(infos);
        }
    }
}
