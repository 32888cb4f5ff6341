/*
 * Holds one image view that fills the frame. The class sets no image itself, so callers load the
 * picture into the public imageView field.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picture a princess event reward unlocked; the picture is loaded into imageView.
 */
public class ConstellationsRewardTaskAnimationView extends FrameLayout {

    public final AppCompatImageView imageView;

    public ConstellationsRewardTaskAnimationView(Context context) {
        this(context, null);
    }

    public ConstellationsRewardTaskAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        imageView = new AppCompatImageView(context);
        // MATCH_PARENT on both sides makes the picture take the frame's full size.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
