package com.ixvonix.lib;

import android.text.TextUtils;

import com.norsalix.art.activity.ModuleEventFinishActivity;

/**
 * Kind 8: titles ModuleEventFinishActivity with the name of the finished event's group, when the
 * intent carries one; otherwise the layout's title stays.
 */
public final class DeferredUiRunnable implements Runnable {
    public final ModuleEventFinishActivity activity;
    public final int kind;

    public DeferredUiRunnable(ModuleEventFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String groupName = activity.getIntent().getStringExtra("extra_group_name");
        if (!TextUtils.isEmpty(groupName)) {
            activity.titleView.setText(groupName);
        }
    }
}
