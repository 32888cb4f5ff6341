/*
 * Connects a horizontal progress wheel to the crop activity's GestureCropImageView: starting a
 * scroll cancels running animations, each scroll step rotates the image, and ending snaps the
 * image back to cover the crop bounds. Each handler reads the view from the activity anew and
 * reports mGestureCropImageView as uninitialized while it is null.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.CropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class CropWheelListener implements HorizontalProgressWheelView.ScrollingListener {
    public final CropActivity activity;

    public CropWheelListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollEnd() {
        GestureCropImageView gestureCropImageView = this.activity.mGestureCropImageView;
        if (gestureCropImageView != null) {
            gestureCropImageView.setImageToWrapCropBounds(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
    }

    @Override
    public final void onScrollStart() {
        GestureCropImageView gestureCropImageView = this.activity.mGestureCropImageView;
        if (gestureCropImageView != null) {
            gestureCropImageView.cancelAllAnimations();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
    }

    @Override
    public final void onScroll(float f, float totalDistance) {
        GestureCropImageView gestureCropImageView = this.activity.mGestureCropImageView;
        if (gestureCropImageView != null) {
            // The step distance is divided by 42 to give degrees, so a 84 px step rotates the
            // image by 2 degrees.
            gestureCropImageView.postRotate(f / 42);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
    }
}
