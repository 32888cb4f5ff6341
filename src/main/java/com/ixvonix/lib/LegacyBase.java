/*
 * Subclass of BaseComponent that adds no members.
 */
package com.ixvonix.lib;

public class LegacyBase extends BaseComponent {
}
