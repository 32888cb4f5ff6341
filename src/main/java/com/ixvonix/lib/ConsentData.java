package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

/**
 * The IAB TCF consent values stored by the consent platform: the TC string and whether GDPR
 * applies (null while unknown).
 */
public final class ConsentData {
    @Nullable
    public String tcString;
    @Nullable
    public Boolean gdprApplies;

    public void setTcString(@Nullable String tcString) {
        this.tcString = tcString;
    }
}
