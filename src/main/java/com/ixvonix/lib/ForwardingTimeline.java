/*
 * Timeline that passes every query to a wrapped delegate. Subclasses may override
 * getIndexOfPeriod, getPeriod, getUidOfPeriod and getWindow to change period and window data,
 * while the final methods keep window count, window order and period count identical to the
 * delegate's.
 */
package com.ixvonix.lib;

public abstract class ForwardingTimeline extends Timeline2 {

    /**
     * Set once in the constructor; every query reads through it.
     */
    public final Timeline2 delegate;

    public ForwardingTimeline(Timeline2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        return this.delegate.getFirstWindowIndex(z);
    }

    @Override
    public int getIndexOfPeriod(Object obj) {
        return this.delegate.getIndexOfPeriod(obj);
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        return this.delegate.getLastWindowIndex(z);
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        return this.delegate.getNextWindowIndex(i, i2, z);
    }

    @Override
    public Timeline2.Period getPeriod(int i, Timeline2.Period period, boolean z) {
        return this.delegate.getPeriod(i, period, z);
    }

    @Override
    public final int getPeriodCount() {
        return this.delegate.getPeriodCount();
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        return this.delegate.getPreviousWindowIndex(i, i2, z);
    }

    @Override
    public Object getUidOfPeriod(int i) {
        return this.delegate.getUidOfPeriod(i);
    }

    @Override
    public Timeline2.Window2 getWindow(int i, Timeline2.Window2 window2, long j) {
        return this.delegate.getWindow(i, window2, j);
    }

    @Override
    public final int getWindowCount() {
        return this.delegate.getWindowCount();
    }
}
