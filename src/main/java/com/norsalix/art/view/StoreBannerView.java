package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * The banner at the top of the promotion store. The store screen registers it as an observer of
 * its lifecycle while it is shown and removes it when the screen finishes.
 */
public class StoreBannerView extends FrameLayout implements DefaultLifecycleObserver {

    public StoreBannerView(Context context) {
        this(context, null);
    }

    public StoreBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
