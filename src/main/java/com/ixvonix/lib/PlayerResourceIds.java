/*
 * Holds one static integer constant, exo_controls_playback_speeds.
 */
package com.ixvonix.lib;

public final class PlayerResourceIds {

  public static final int exo_controls_playback_speeds = 2130903043;

}
