package com.ixvonix.lib;

/**
 * Remembers whether a posted action has run.
 */
public final class RunFlagHolder {
    public boolean hasRun;
}
