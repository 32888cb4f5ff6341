/*
 * Contract for an object with a readable, settable name and a reset operation.
 */
package com.ixvonix.lib;

public interface Named {

    String getName();

    void reset();

    void setName(String str);
}
