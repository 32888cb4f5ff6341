package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;

/**
 * Run when the Discover ad has been shown (or could not be): the task opens, then the caller's
 * follow-up runs.
 */
public final class AdUnlockAction extends Lambda<Unit> implements Provider<Unit> {
    public final DiscoverFragment fragment;
    public final PaintingTaskBrief taskBrief;
    public final String moduleKey;
    public final Provider<?> onAfterAction;

    public AdUnlockAction(DiscoverFragment fragment, PaintingTaskBrief taskBrief, String moduleKey, Provider<?> onAfterAction) {
        super(0);
        this.fragment = fragment;
        this.taskBrief = taskBrief;
        this.moduleKey = moduleKey;
        this.onAfterAction = onAfterAction;
    }

    @Override
    public final Unit invoke() {
        if (fragment.getActivity() != null) {
            fragment.startPaintingTask(taskBrief, moduleKey);
        }
        onAfterAction.invoke();
        return Unit.INSTANCE;
    }
}
