/*
 * RecyclerView that marks itself as having a fixed size each time it is attached to a window.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FixedSizeRecyclerView extends RecyclerView {
   public FixedSizeRecyclerView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
      super(context, attributeSet, 0);
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Set after the superclass attach step has run, and again on every reattach.
      this.setHasFixedSize(true);
   }
}
