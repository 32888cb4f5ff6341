/*
 * Holds a skin theme's progress as filled by SkinThemeData$$JsonObjectMapper: a finish count, a
 * new-theme flag and a theme type name with a non-empty default. equals, hashCode and toString
 * each cover the three fields.
 */
package com.norsalix.art.activity.fragment;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.Checks;

@JsonObject
public final class SkinThemeData {
   public int finishCount;
   public boolean hasNewTheme;
   /**
    * Keeps this default when the parsed JSON has no skin_theme_type key, since parseField assigns
    * only the keys it finds.
    */
   public String skinThemeType = "Mystic Bloom";

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SkinThemeData)) {
         return false;
      } else {
         SkinThemeData that = (SkinThemeData)other;
         if (this.finishCount != that.finishCount) {
            return false;
         } else if (!Checks.areEqual(this.skinThemeType, that.skinThemeType)) {
            return false;
         } else {
            return this.hasNewTheme == that.hasNewTheme;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashes finishCount, skinThemeType and hasNewTheme in that order with a factor of 31, so
      // skinThemeType must be non-null. Toggling hasNewTheme from false to true changes the result
      // by 1231 - 1237 = -6.
      return ((Integer.hashCode(this.finishCount) * 31 + this.skinThemeType.hashCode()) * 31) + Boolean.hashCode(this.hasNewTheme);
   }

   @Override
   public final String toString() {
      int finishCount = this.finishCount;
      String skinThemeType = this.skinThemeType;
      boolean hasNewTheme = this.hasNewTheme;
      StringBuilder builder = new StringBuilder();
      builder.append("SkinThemeData(finishCount=");
      builder.append(finishCount);
      builder.append(", skinThemeType=");
      builder.append(skinThemeType);
      builder.append(", hasNewTheme=");
      builder.append(hasNewTheme);
      builder.append(")");
      return builder.toString();
   }

   /**
    * The mapper's parse uses this constructor; it delegates to the int form, where the field
    * initializers set the defaults.
    */
   public SkinThemeData() {
      this(0);
   }

   public SkinThemeData(int i) {
   }
}
