// Stand-in for uCrop's com.yalantis.ucrop.view.GestureCropImageView: the image being cropped, which
// can be turned and is kept covering the crop window. The crop window has the image's own aspect
// ratio. The app's code calls one member by the short name of the build it was made with:
// o(degrees) turns the image (postRotate).
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GestureCropImageView extends AppCompatImageView {
    private final Matrix imageMatrix = new Matrix();
    private float currentAngle;
    private ValueAnimator wrapAnimator;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** The turn of the image, in degrees. */
    public float getCurrentAngle() {
        return currentAngle;
    }

    /** Width over height of the crop window: the image's own, or 0 without an image. */
    public float getTargetAspectRatio() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicHeight() <= 0) {
            return 0f;
        }
        return (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
    }

    /** Turns the image by the given degrees about the view's centre. */
    public void o(float degrees) {
        imageMatrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        currentAngle += degrees;
        setImageMatrix(imageMatrix);
    }

    public void rotateImage(float degrees) {
        o(degrees);
    }

    public void cancelAllAnimations() {
        if (wrapAnimator != null) {
            wrapAnimator.cancel();
            wrapAnimator = null;
        }
    }

    /** Scales the image up about the centre until it covers the whole view again. */
    public void setImageToWrapCropBounds(boolean animate) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(image);
        float scale = Math.max(getWidth() / image.width(), getHeight() / image.height());
        if (scale <= 1f) {
            return;
        }
        cancelAllAnimations();
        if (!animate) {
            imageMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(imageMatrix);
            return;
        }
        wrapAnimator = ValueAnimator.ofFloat(1f, scale);
        final float[] applied = {1f};
        wrapAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float step = value / applied[0];
            applied[0] = value;
            imageMatrix.postScale(step, step, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(imageMatrix);
        });
        wrapAnimator.start();
    }
}
