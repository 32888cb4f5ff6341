/*
 * Supplies a non-null set of string names through getNames.
 */
package com.ixvonix.lib;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface StringSetProvider {
    @NotNull
    Set<String> getNames();
}
