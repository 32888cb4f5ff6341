/*
 * Cancels the given job whenever it is invoked with an error; which Throwable arrives, or whether
 * it is null, makes no difference.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancelOnErrorHandler extends ThrowableHandler {
   @NotNull
   public final CancellableJob job;

   public CancelOnErrorHandler(@NotNull CancellableJob job) {
      this.job = job;
   }

   @Override
   public final Object invoke(Object obj) {
      this.handle((Throwable) obj);
      return UnitResult.INSTANCE;
   }

   @Override
   public final void handle(@Nullable Throwable error) {
      this.job.cancel();
   }
}
