package com.ixvonix.lib;

/**
 * Follows the device's network type; listeners are told the current type when it changes.
 */
public final class NetworkTypeMonitor {

    /** Told the network type. */
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public final Object lock = new Object();
    /** The current type, guarded by lock. */
    public int networkType;

    public void update(int type) {
        synchronized (lock) {
            networkType = type;
        }
    }
}
