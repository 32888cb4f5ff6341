/*
 * Wraps a vertical staggered grid layout manager so that some exceptions from scrolling, layout
 * and scroll-state changes are caught. Each caught exception is printed to standard error and
 * passed to Crashlytics when a random draw below 100 passes the check. Scroll calls that fail
 * report 0 pixels scrolled.
 */
package com.norsalix.art.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.RandomUtil;

// Catches crashes from the staggered layout and reports them instead
public final class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
   public SafeStaggeredGridLayoutManager(int spanCount) {
      // Orientation is fixed to vertical; only the span count can be chosen.
      super(spanCount, VERTICAL);
   }

   @Override
   public final int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
      // Stays 0 when the superclass throws, so the caller sees no movement for that step.
      int scrolled = 0;

      try {
         scrolled = super.scrollVerticallyBy(delta, recycler, state);
      } catch (NullPointerException e) {
         e.printStackTrace(System.err);
         // With a bound of 100 the check passes for any draw below 100, so the sampling rate
         // depends on the range RandomUtil returns.
         if (100 > RandomUtil.instance.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      } catch (IndexOutOfBoundsException e) {
         e.printStackTrace(System.err);
         if (100 > RandomUtil.instance.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      }

      return scrolled;
   }

   @Override
   public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      try {
         // Only NullPointerException is caught here; other exceptions from layout reach the
         // caller.
         super.onLayoutChildren(recycler, state);
      } catch (NullPointerException e) {
         e.printStackTrace(System.err);
         if (100 > RandomUtil.instance.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      }

   }

   @Override
   public final void onScrollStateChanged(int value) {
      try {
         // Catches every Exception, a wider net than the scroll and layout overrides.
         super.onScrollStateChanged(value);
      } catch (Exception e) {
         e.printStackTrace(System.err);
         if (100 > RandomUtil.instance.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      }

   }

   @Override
   public final int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
      // Same handling as vertical scrolling, reporting 0 pixels when an exception is caught.
      int scrolled = 0;

      try {
         scrolled = super.scrollHorizontallyBy(delta, recycler, state);
      } catch (NullPointerException e) {
         e.printStackTrace(System.err);
         if (100 > RandomUtil.instance.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      } catch (IndexOutOfBoundsException e) {
         e.printStackTrace(System.err);
         if (100 > RandomUtil.instance.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      }

      return scrolled;
   }
}
