package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of two screens, kept as one class: the remote-config list screen (root, its
 * config list, search button and toolbar as firstChild, secondChild and thirdChild) and the theme
 * intro screen (close button, the four theme titles and the choose button). Callers cast each view
 * to the type they use.
 */
public final class LayoutBinding implements ViewBinding {
    public final View root;
    public final View firstChild;
    public final View secondChild;
    public final View thirdChild;
    public final View ivClose;
    public final View ivTitleAuroraPlume;
    public final View ivTitleGrove;
    public final View ivTitleSky;
    public final View layout;
    public final View tvChoose;
    public final View tvTitleBeach;

    /** The remote-config list screen; kind tells the bound layout apart. */
    public LayoutBinding(View root, View firstChild, View secondChild, View thirdChild, int kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
        this.ivClose = null;
        this.ivTitleAuroraPlume = null;
        this.ivTitleGrove = null;
        this.ivTitleSky = null;
        this.layout = null;
        this.tvChoose = null;
        this.tvTitleBeach = null;
    }

    /** The theme intro screen. */
    public LayoutBinding(View root, View ivClose, View ivTitleAuroraPlume, View ivTitleGrove, View ivTitleSky,
                         View layout, View tvChoose, View tvTitleBeach) {
        this.root = root;
        this.firstChild = null;
        this.secondChild = null;
        this.thirdChild = null;
        this.ivClose = ivClose;
        this.ivTitleAuroraPlume = ivTitleAuroraPlume;
        this.ivTitleGrove = ivTitleGrove;
        this.ivTitleSky = ivTitleSky;
        this.layout = layout;
        this.tvChoose = tvChoose;
        this.tvTitleBeach = tvTitleBeach;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
