/*
 * Runs one of two view actions on a stored view, chosen by actionType.
 */
package com.ixvonix.lib;

import android.view.View;

import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;

import io.bidmachine.rendering.utils.UiUtils;

public final class ViewActionRunnable implements Runnable {
   public final int actionType;
   public final View targetView;

   public ViewActionRunnable(View view, int actionType) {
      this.actionType = actionType;
      this.targetView = view;
   }

   @Override
   public final void run() {
      switch(this.actionType) {
         // Type 0 calls OMVideoViewabilityTracker.a; every other value, negatives included, falls
         // to UiUtils.d.
         case 0:
            OMVideoViewabilityTracker.a(this.targetView);
            return;
         default:
            UiUtils.d(this.targetView);
            return;
      }
   }
}
