package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The short animation played where a task was collected; the screen shows it over the touch
 * point, plays it and hides it again.
 */
public class ItemClickCollectView extends LottieAnimationView {
    public ItemClickCollectView(Context context) {
        this(context, null);
    }

    public ItemClickCollectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAnimation("lottie/item_collect.json");
    }
}
