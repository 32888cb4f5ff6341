/*
 * Declares no members, so implementing it only adds a type tag.
 */
package com.ixvonix.lib;

public interface Marker {
}
