/*
 * Shows text in the Outfit Medium font, sharing one loaded Typeface across instances through a
 * static weak reference.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.FontUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OutfitTextView extends AppCompatTextView {
   // Shared across instances so the font file is loaded once
   public static WeakReference cachedTypeface;

   public OutfitTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
      super(context, attributeSet, 0);
      Typeface typeface = null;
      WeakReference reference = cachedTypeface;
      if (reference != null) {
         typeface = (Typeface)reference.get();
      }

      if (typeface != null) {
         this.setTypeface(typeface);
      } else {
         FontUtils.FontLoader fontLoader = FontUtils.FontLoader.INSTANCE;
         typeface = FontUtils.FontLoader.load(context, "Outfit-Medium.ttf");
         this.setTypeface(typeface);
         // Caches the typeface the view ended up with after setTypeface, rather than the loader's
         // return value.
         cachedTypeface = new WeakReference(this.getTypeface());
      }
   }
}
