/*
 * Runnable that, each time it runs, pushes the current wall-clock time in milliseconds into the
 * clock held by its log sink.
 */
package com.ixvonix.lib;

public final class ClockRunnable implements Runnable {
   public final LogSink owner;
   public ClockRunnable(LogSink logSink) {
      super();
      this.owner = logSink;
   }
   @Override
   public final void run() {
       LogSink logSink = this.owner;
       Clock clock = logSink.clock;
       long currentTime = System.currentTimeMillis();
       clock.update(currentTime);
   }
}
