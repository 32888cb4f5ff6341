package com.ixvonix.lib;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Work run off the main thread. Kind 4: records a task bought with diamonds on the local task
 * list (target) as unlocked, so it opens without paying again.
 */
public final class BackgroundAction implements Callable<Object> {
    public final int kind;
    public final Object target;
    public final PaintingTaskBrief brief;

    public BackgroundAction(int kind, Object target, PaintingTaskBrief brief) {
        this.kind = kind;
        this.target = target;
        this.brief = brief;
    }

    @Override
    public final Object call() {
        AppDatabase.getInstance().unlockTaskInfoDao().insert(new UnlockTaskInfo(brief.getId()));
        return Unit.INSTANCE;
    }
}
