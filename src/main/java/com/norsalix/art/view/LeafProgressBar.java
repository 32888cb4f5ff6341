/*
 * Draws a progress gauge from two bitmaps: a background drawn whole, and a fill bitmap of which
 * only a bottom band is shown. The view sizes itself to the background bitmap. setProgress clamps
 * its value to 0..5 and redraws only when the value changes.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixvonix.lib.Drawables;
import kotlin.ranges.RangesKt;
import com.ixvonix.lib.ThemeManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LeafProgressBar extends View {
   /**
    * Always kept within 0..maxProgress by setProgress.
    */
   public int progress;
   public final int maxProgress;
   public final Bitmap backgroundBitmap;
   public final Bitmap fillBitmap;
   public final Paint paint;
   public final Rect srcRect;
   public final Rect dstRect;

   public LeafProgressBar(@NotNull Context context, @Nullable AttributeSet attributeSet) {
      super(context, attributeSet, 0);
      this.maxProgress = 5;
      // Run before decoding, so the themed background drawable is in place when it is read.
      ThemeManager.INSTANCE.applyTheme();
      int themeResId = Drawables.bg_progress_theme;
      Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), themeResId);
      this.backgroundBitmap = bitmap;
      bitmap = BitmapFactory.decodeResource(this.getResources(), Drawables.img_fill_progress);
      this.fillBitmap = bitmap;
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      this.paint = new Paint(1);
      this.srcRect = new Rect();
      this.dstRect = new Rect();
   }

   @Override
   public final void onDraw(@NotNull Canvas canvas) {
      super.onDraw(canvas);
      Paint paint = this.paint;
      canvas.drawBitmap(this.backgroundBitmap, 0.0F, 0.0F, paint);
      // With progress 0 only the background is drawn.
      if (this.progress > 0) {
         // Fill grows from the bottom in proportion to the progress
         int fillHeight = this.getHeight() * this.progress / this.maxProgress;
         int top = this.getHeight() - fillHeight;
         int width = this.getWidth();
         Rect srcRect = this.srcRect;
         srcRect.set(0, top, width, this.getHeight());
         top = this.getHeight() - fillHeight;
         width = this.getWidth();
         Rect dstRect = this.dstRect;
         dstRect.set(0, top, width, this.getHeight());
         // Source and destination use the same band, so the fill bitmap lines up with the view
         // only while it matches the view's size.
         canvas.drawBitmap(this.fillBitmap, srcRect, dstRect, paint);
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Bitmap bitmap = this.backgroundBitmap;
      // Overrides whatever the parent asked for, so layout size settings cannot stretch the
      // background.
      this.setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
   }

   public final void setProgress(int value) {
      // A value of 7 becomes 5 and -1 becomes 0.
      value = RangesKt.coerceIn(value, 0, this.maxProgress);
      if (this.progress != value) {
         this.progress = value;
         this.invalidate();
      }
   }
}
