/*
 * Gives Handle a distinct type for tasks, adding no members.
 */
package com.ixvonix.lib;

public interface TaskHandle extends Handle {

}
