/*
 * Ad listener that, once the ad closes, opens the held painting task brief through the module
 * detail activity's openTask, passing true as the second argument.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

public final class ModuleDetailOpenTask extends AdCallbacks.AdListener2 {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief brief;

    public ModuleDetailOpenTask(ModuleDetailActivity activity, PaintingTaskBrief brief) {
        super();
        this.activity = activity;
        this.brief = brief;
    }

    @Override
    public final void onAdClosed() {
        activity.openTask(brief, true);
    }
}
