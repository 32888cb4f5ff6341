/*
 * Hides a view once the animation it listens to ends; the view stays visible while the animation
 * runs, and start and repeat events do nothing.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.animation.Animation;

import org.jetbrains.annotations.Nullable;

public final class HideAnimationListener implements Animation.AnimationListener {
   public final View view;

   public HideAnimationListener(View view) {
      this.view = view;
   }

   @Override
   public final void onAnimationEnd(@Nullable Animation animation) {
      // The view also stops taking layout space once the animation ends.
      this.view.setVisibility(View.GONE);
   }

   @Override
   public final void onAnimationRepeat(@Nullable Animation animation) {
   }

   @Override
   public final void onAnimationStart(@Nullable Animation animation) {
   }
}
