package com.ixvonix.lib;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

/**
 * View binding of a layout whose code keeps two views: firstView and secondView. layoutKind
 * tells which layout it binds (16: layout_free_vip_task, the task button and the title).
 */
public final class ViewPairBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout root;
    @NotNull
    public final View firstView;
    @NotNull
    public final View secondView;
    public final int layoutKind;

    public ViewPairBinding(@NotNull ConstraintLayout root, @NotNull View firstView, @NotNull View secondView, int layoutKind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.layoutKind = layoutKind;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
