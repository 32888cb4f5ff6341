/*
 * Holds the views of one check-in day tile, each found elsewhere and handed in ready. The tile's
 * ConstraintLayout serves as the binding's root. Nothing here reads or changes the views; whoever
 * fills the tile sets the day number, the reward images and texts, and the checked, gift, star and
 * mask views. Two reward slots exist, each with an icon, a number image and a number text.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

/**
 * View binding of layout_check_in_item, one day tile of the check-in grid.
 */
public final class LayoutCheckInItemBinding implements ViewBinding {
    /**
     * getRoot returns this same ConstraintLayout, typed as such so callers need no cast.
     */
    @NotNull
    public final ConstraintLayout root;
    /**
     * Typed only as View, unlike the other children, so any kind of view can back it.
     */
    @NotNull
    public final View bgView;
    @NotNull
    public final AppCompatImageView ivChecked;
    @NotNull
    public final AppCompatImageView ivGift;
    /**
     * The slot-one views are ivRewardIcon1, ivRewardNumber and tvRewardNumber; the fields ending
     * in 2 belong to slot two.
     */
    @NotNull
    public final AppCompatImageView ivRewardIcon1;
    @NotNull
    public final AppCompatImageView ivRewardIcon2;
    @NotNull
    public final AppCompatImageView ivRewardNumber;
    @NotNull
    public final AppCompatImageView ivRewardNumber2;
    @NotNull
    public final AppCompatImageView ivStar;
    @NotNull
    public final AppCompatTextView tvDayNumber;
    @NotNull
    public final AppCompatTextView tvRewardNumber;
    @NotNull
    public final AppCompatTextView tvRewardNumber2;
    /**
     * An image view despite its name, so it takes a drawable like the icons.
     */
    @NotNull
    public final AppCompatImageView viewMask;

    public LayoutCheckInItemBinding(@NotNull ConstraintLayout root, @NotNull View bgView,
            @NotNull AppCompatImageView ivChecked, @NotNull AppCompatImageView ivGift,
            @NotNull AppCompatImageView ivRewardIcon1, @NotNull AppCompatImageView ivRewardIcon2,
            @NotNull AppCompatImageView ivRewardNumber, @NotNull AppCompatImageView ivRewardNumber2,
            @NotNull AppCompatImageView ivStar, @NotNull AppCompatTextView tvDayNumber,
            @NotNull AppCompatTextView tvRewardNumber, @NotNull AppCompatTextView tvRewardNumber2,
            @NotNull AppCompatImageView viewMask) {
        this.root = root;
        this.bgView = bgView;
        this.ivChecked = ivChecked;
        this.ivGift = ivGift;
        this.ivRewardIcon1 = ivRewardIcon1;
        this.ivRewardIcon2 = ivRewardIcon2;
        this.ivRewardNumber = ivRewardNumber;
        this.ivRewardNumber2 = ivRewardNumber2;
        this.ivStar = ivStar;
        this.tvDayNumber = tvDayNumber;
        this.tvRewardNumber = tvRewardNumber;
        this.tvRewardNumber2 = tvRewardNumber2;
        this.viewMask = viewMask;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
