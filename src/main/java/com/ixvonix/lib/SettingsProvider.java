package com.ixvonix.lib;

/**
 * A dialog the task list may offer: its priority among the others, whether it can show now
 * (given whether an animation is running) and how to show it.
 */
public interface SettingsProvider {
    int getPriority();

    void show();

    boolean canShow(boolean isAnimating);
}
