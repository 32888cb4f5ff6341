package com.ixvonix.lib;

import android.view.View;

/**
 * Holds the share layout of a finished-task screen and finds its views by id.
 */
public final class ShareLayoutHolder {
    public final View root;

    public ShareLayoutHolder(View root) {
        this.root = root;
    }

    /** The view of the share layout with that id, or null when it has none (or id is 0). */
    public View findView(int id) {
        return id == 0 ? null : root.findViewById(id);
    }
}
