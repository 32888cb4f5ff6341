/*
 * Five-second countdown that, while the fragment is resumed, highlights a different random task on
 * every 250 ms tick. When it finishes, the last highlighted task is recorded as unlocked and shown
 * in a dialog. Ticks and the finish both do nothing while the fragment is not resumed.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PrincessEventInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RotatingHintTimer extends CountDownTimer {
    public final PrincessEventFragment fragment;
    public final List<String> tasks;

    @Nullable
    public String currentTask;

    public RotatingHintTimer(PrincessEventFragment princessEventFragment, ArrayList arrayList) {
        // 5000 ms total with a 250 ms tick interval.
        super(5000L, 250L);
        this.fragment = princessEventFragment;
        this.tasks = arrayList;
    }

    @Override
    public final void onFinish() {
        PrincessEventFragment princessEventFragment = this.fragment;
        // Nothing is unlocked if the fragment is not resumed at finish, or if no tick ever chose a
        // task so currentTask is still null.
        if (princessEventFragment.resumed) {
            String str = this.currentTask;
            if (str != null) {
                PrincessEventInfo.Companion.getPrincessEventInfo().recordTaskUnlocked(str);
                princessEventFragment.showUnlockDialog(str);
            }
        }
    }

    @Override
    public final void onTick(long j) {
        PrincessEventFragment princessEventFragment = this.fragment;
        if (princessEventFragment.resumed) {
            // pick a random task other than the one currently highlighted
            ArrayList arrayList = new ArrayList<>();
            // currentTask starts null, so the first tick chooses from the whole list; later ticks
            // exclude the task just shown.
            for (String task : this.tasks) {
                if (!Intrinsics.areEqual(task, this.currentTask)) {
                    arrayList.add(task);
                }
            }
            this.currentTask = (String) ListUtils.random(arrayList, RandomUtil.instance);
            princessEventFragment.highlightTask(this.currentTask);
        }
    }
}
