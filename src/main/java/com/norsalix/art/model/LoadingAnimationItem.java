package com.norsalix.art.model;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * State of a loading animation shown over a screen: the views it drives (label, Lottie
 * animation, progress bar, preview image and card, cursor), whether it is running, and whether it
 * may be hidden yet. Subclasses bind the views and show and hide them.
 */
public abstract class LoadingAnimationItem {
    private boolean canHideLoading = true;
    private boolean initialized;
    private boolean animating;
    private int onStopCount;
    private final long defaultLoadingTime = 1000L;
    @Nullable
    private View tvLoading;
    @Nullable
    private View lavLoading;
    @Nullable
    private View pbLoading;
    @Nullable
    private View ivLoadingImage;
    @Nullable
    private View cvLoadingImage;
    @Nullable
    private View tvLoadingImage;
    @Nullable
    private View ivProcessCursor;

    /** Width and height, in dp, of the loading picture. */
    @NotNull
    public abstract float[] getDefaultSize();

    public abstract void hide();

    /** Shows the loading progress, 0 to 100. */
    public abstract void updateProgress(int progress);

    public boolean getCanHideLoading() {
        return canHideLoading;
    }

    public void setCanHideLoading(boolean canHideLoading) {
        this.canHideLoading = canHideLoading;
    }

    public boolean getInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public int getOnStopCount() {
        return onStopCount;
    }

    /** The shortest time, in ms, the animation stays before it may be hidden. */
    public long getDefaultLoadingTime() {
        return defaultLoadingTime;
    }

    @Nullable
    public View getTvLoading() {
        return tvLoading;
    }

    public void setTvLoading(@Nullable View tvLoading) {
        this.tvLoading = tvLoading;
    }

    @Nullable
    public View getLavLoading() {
        return lavLoading;
    }

    public void setLavLoading(@Nullable View lavLoading) {
        this.lavLoading = lavLoading;
    }

    @Nullable
    public View getPbLoading() {
        return pbLoading;
    }

    public void setPbLoading(@Nullable View pbLoading) {
        this.pbLoading = pbLoading;
    }

    @Nullable
    public View getIvLoadingImage() {
        return ivLoadingImage;
    }

    public void setIvLoadingImage(@Nullable View ivLoadingImage) {
        this.ivLoadingImage = ivLoadingImage;
    }

    @Nullable
    public View getCvLoadingImage() {
        return cvLoadingImage;
    }

    public void setCvLoadingImage(@Nullable View cvLoadingImage) {
        this.cvLoadingImage = cvLoadingImage;
    }

    @Nullable
    public View getTvLoadingImage() {
        return tvLoadingImage;
    }

    public void setTvLoadingImage(@Nullable View tvLoadingImage) {
        this.tvLoadingImage = tvLoadingImage;
    }

    @Nullable
    public View getIvProcessCursor() {
        return ivProcessCursor;
    }

    public void setIvProcessCursor(@Nullable View ivProcessCursor) {
        this.ivProcessCursor = ivProcessCursor;
    }
}
