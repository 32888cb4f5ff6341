/*
 * Shows video in a VideoView whose measured size is copied straight from the parent's size specs,
 * so the view fills the space it is given whatever the video's own proportions.
 */
package com.norsalix.art.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FitVideoView extends VideoView {
   public FitVideoView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
      // A mask of 4 leaves bit 2 clear, so the attribute set is still passed on.
      this(context, attributeSet, 4);
   }

   // Bit 2 of the mask leaves out the attribute set.
   public FitVideoView(Context context, AttributeSet attributeSet, int mask) {
      super(context, (mask & 2) != 0 ? null : attributeSet, 0);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Only the size part of each spec is used and the mode is ignored.
      this.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
   }
}
