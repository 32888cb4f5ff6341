package com.ixvonix.lib;

import android.app.Activity;

/**
 * Builds something for a screen from the task it shows, e.g. the finished picture to share.
 */
public interface TaskGenerator {
    void generate(Activity activity);
}
