/*
 * Extends ResultListener3 with a single method that sets an active flag.
 */
package com.ixvonix.lib;

public interface Switchable extends ResultListener3 {

    void setActive(boolean isActive);

}
