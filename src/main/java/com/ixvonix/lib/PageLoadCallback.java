/*
 * Forwards PageRenderer's load outcome to the painting screen: success and failure each call one
 * activity method.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Tells the painting screen how loading its task ended.
 */
public final class PageLoadCallback implements PageRenderer.Callback {
    public final PaintingTaskActivity activity;

    public PageLoadCallback(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.onTaskLoaded();
    }

    @Override
    public void onError(Throwable error) {
        // Logs the error before telling the screen, since onTaskLoadFailed takes no error.
        Logger2.debug("PaintingTaskActivity", "load failed: " + error);
        activity.onTaskLoadFailed();
    }
}
