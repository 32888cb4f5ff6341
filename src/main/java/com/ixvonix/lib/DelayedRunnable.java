/*
 * Runnable that, when run, hands its stored og target to a static og method picked by mode: 0
 * calls og.r and any other value calls og.i.
 */
package com.ixvonix.lib;

public final class DelayedRunnable implements Runnable {
    public final int mode;
    public final com.applovin.impl.og target;

    public DelayedRunnable(com.applovin.impl.og target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.applovin.impl.og.r(this.target);
                return;
            default:
                com.applovin.impl.og.i(this.target);
                return;
        }
    }
}
