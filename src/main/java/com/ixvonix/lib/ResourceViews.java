package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Finds views whose ids only some layouts have, by resource name.
 */
public final class ResourceViews {
    private ResourceViews() {
    }

    /**
     * The view under root whose id is named name (of resource type type, e.g. "id"), or null when
     * no such id exists or root has no such view.
     */
    @Nullable
    public static View findViewByName(Context context, Resources resources, String name, String type, View root) {
        int id = resources.getIdentifier(name, type, context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
