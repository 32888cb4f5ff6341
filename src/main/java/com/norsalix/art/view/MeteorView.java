/*
 * Builds a frame layout that decodes a bucket progress bitmap on construction, moves itself in
 * front of its siblings and installs a touch listener.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.ixvonix.lib.ConsumeTouchListener;
import com.ixvonix.lib.Drawables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MeteorView extends FrameLayout {
   public static final int STABILITY;
   public final Context context;

   static {
      STABILITY = 0;
   }

   public MeteorView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
      super(context, attributeSet, 0);
      this.context = context;
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), Drawables.img_bucket_progress);
      int scaledHeight = bitmap.getHeight() * 15 / bitmap.getWidth();
      new LinearInterpolator();
      // Asks the parent to draw this view above its other children.
      this.bringToFront();
      this.setOnTouchListener(new ConsumeTouchListener(6));
   }
}
