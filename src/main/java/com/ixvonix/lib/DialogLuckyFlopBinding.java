/*
 * Holds direct references to the views of one inflated lucky flop dialog layout, so code can reach
 * each of them without looking up ids. The binding only stores the views it is given and does
 * nothing beyond handing back its root.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

import org.jetbrains.annotations.NotNull;

/**
 * View binding of layout dialog_lucky_flop_layout: the lucky flop dialog's card cover, its texts
 * and buttons.
 */
public final class DialogLuckyFlopBinding implements ViewBinding {
    /**
     * The layout's outermost view, which getRoot returns.
     */
    @NotNull
    public final ConstraintLayout root;
    @NotNull
    public final ConstraintLayout coverLayout;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so
     * those views can be shown or hidden together through this one field.
     */
    @NotNull
    public final Group textGroup;
    @NotNull
    public final ImageView closeView;
    @NotNull
    public final ImageView coverView;
    @NotNull
    public final ImageView coverLoadFinishView;
    @NotNull
    public final ImageView rareTagView;
    @NotNull
    public final ImageView shadowBorderView;
    @NotNull
    public final LoadingView loadingView;
    @NotNull
    public final RobotoMediumTextView cheerView;
    @NotNull
    public final RobotoMediumTextView collectView;
    @NotNull
    public final RobotoMediumTextView rareTipView;

    public DialogLuckyFlopBinding(@NotNull ConstraintLayout root, @NotNull ConstraintLayout coverLayout,
                                  @NotNull Group textGroup, @NotNull ImageView closeView, @NotNull ImageView coverView,
                                  @NotNull ImageView coverLoadFinishView, @NotNull ImageView rareTagView,
                                  @NotNull ImageView shadowBorderView, @NotNull LoadingView loadingView,
                                  @NotNull RobotoMediumTextView cheerView, @NotNull RobotoMediumTextView collectView,
                                  @NotNull RobotoMediumTextView rareTipView) {
        this.root = root;
        this.coverLayout = coverLayout;
        this.textGroup = textGroup;
        this.closeView = closeView;
        this.coverView = coverView;
        this.coverLoadFinishView = coverLoadFinishView;
        this.rareTagView = rareTagView;
        this.shadowBorderView = shadowBorderView;
        this.loadingView = loadingView;
        this.cheerView = cheerView;
        this.collectView = collectView;
        this.rareTipView = rareTipView;
    }

    @Override
    @NotNull
    public View getRoot() {
        // Returns the same root every time; all fields are final, so the binding never swaps its
        // views.
        return root;
    }
}
