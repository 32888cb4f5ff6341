/*
 * Answers a PushDialog. Confirming starts the named image's task on the owning list fragment and
 * logs an Image_onClick event with from=push, while cancelling does nothing.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;

public final class ImageClickHandler implements PushDialog.Listener {
    public final String imageName;
    public final PaintingTaskListContainerFragment owner;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        // Once the owner is no longer added to its activity, both the task preparation and the
        // event are skipped.
        if (owner.isAdded()) {
            owner.prepareTask(imageName);
            Context appContext = Analytics.appContext;
            Bundle bundle = BundleUtils.bundleOf("from", "push");
            Analytics.logEvent(bundle, "Image_onClick");
        }

    }

    public ImageClickHandler(PaintingTaskListContainerFragment owner, String imageName) {
        this.owner = owner;
        this.imageName = imageName;
    }

}
