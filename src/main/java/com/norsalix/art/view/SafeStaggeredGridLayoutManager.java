package com.norsalix.art.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.RandomSource;

// Catches crashes from the staggered layout and reports them instead
public final class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
   public SafeStaggeredGridLayoutManager(int spanCount) {
      super(spanCount);
   }

   /**
    * A NullPointerException or IndexOutOfBoundsException from the scroll is logged and the method
    * returns 0, as if nothing scrolled. Other exceptions still propagate.
    */
   @Override
   public final int A0(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
      int scrolled = 0;

      try {
         scrolled = this.o1(delta, recycler, state);
      } catch (NullPointerException e) {
         e.printStackTrace(System.err);
         // The left 100 is the reporting percentage. nextInt(0, 100) draws from 0 to 99, so every
         // caught exception is reported.
         if (100 > RandomSource.generator.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      } catch (IndexOutOfBoundsException e) {
         e.printStackTrace(System.err);
         if (100 > RandomSource.generator.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      }

      return scrolled;
   }

   @Override
   public final void k0(RecyclerView.Recycler recycler, RecyclerView.State state) {
      try {
         this.h1(recycler, state, true);
      } catch (NullPointerException e) {
         e.printStackTrace(System.err);
         if (100 > RandomSource.generator.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      }

   }

   @Override
   public final void o0(int value) {
      try {
         super.o0(value);
      } catch (Exception e) {
         e.printStackTrace(System.err);
         if (100 > RandomSource.generator.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      }

   }

   @Override
   public final int y0(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
      int scrolled = 0;

      try {
         scrolled = this.o1(delta, recycler, state);
      } catch (NullPointerException e) {
         e.printStackTrace(System.err);
         if (100 > RandomSource.generator.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      } catch (IndexOutOfBoundsException e) {
         e.printStackTrace(System.err);
         if (100 > RandomSource.generator.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      }

      return scrolled;
   }
}
