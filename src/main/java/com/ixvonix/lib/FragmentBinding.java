/*
 * Holds the Discover tab's views in final fields that are set once in the constructor, so the
 * fragment can reach them without looking them up again. The class only stores references: it
 * neither inflates the layout nor finds the views itself.
 */
package com.ixvonix.lib;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;

import org.jetbrains.annotations.NotNull;

/**
 * The views of the Discover tab (fragment_discover_layout) that the fragment works with.
 */
public final class FragmentBinding {
    @NotNull
    public final FrameLayout root;
    @NotNull
    public final LoadingView loading;
    @NotNull
    public final GalleryRecyclerView rvExhibition;
    @NotNull
    public final RecyclerView rvLuckyFlop;
    @NotNull
    public final NestedScrollView scrollView;
    @NotNull
    public final RobotoBlackTextView tvCount;
    @NotNull
    public final AppCompatTextView tvCountTips;

    public FragmentBinding(@NotNull FrameLayout root, @NotNull LoadingView loading,
                           @NotNull GalleryRecyclerView rvExhibition, @NotNull RecyclerView rvLuckyFlop,
                           @NotNull NestedScrollView scrollView,
                           @NotNull RobotoBlackTextView tvCount, @NotNull AppCompatTextView tvCountTips) {
        this.root = root;
        this.loading = loading;
        this.rvExhibition = rvExhibition;
        this.rvLuckyFlop = rvLuckyFlop;
        this.scrollView = scrollView;
        this.tvCount = tvCount;
        this.tvCountTips = tvCountTips;
    }
}
