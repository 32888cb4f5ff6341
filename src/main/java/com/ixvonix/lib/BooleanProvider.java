/*
 * Exposes one on/off flag that callers read through isEnabled.
 */
package com.ixvonix.lib;

public interface BooleanProvider {
   boolean isEnabled();
}
