/*
 * Defines three constants, SYNCHRONIZED, PUBLICATION and NONE, with no fields.
 */
package com.ixvonix.lib;

public enum InitSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    InitSafetyMode() {
    }
}
