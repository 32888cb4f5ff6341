package com.ixvonix.lib;

/**
 * Whether ad tickets are on, as the unlock dialogs read it.
 */
public final class AbTestFlags {
    public static final Boolean enableAdTicket = AppConfig.enableAdTicket;

    private AbTestFlags() {
    }
}
