package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import com.norsalix.art.activity.JourneyColorNextActivity;
import java.util.HashSet;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

/**
 * The ad shown before a journey task opens: when it closes, or fails to show, the task is
 * recorded among those that had their enter ad and opens.
 */
public final class JourneyEnterAdCallback extends AdCallbacks.AdListener2 {
    private final JourneyColorNextActivity activity;
    private final String taskId;

    public JourneyEnterAdCallback(JourneyColorNextActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    private void open() {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Set<String> shown = new HashSet<>(prefs.getStringSet("prefTaskIdSetShownEnterAd", new HashSet<>()));
        shown.add(taskId);
        prefs.edit().putStringSet("prefTaskIdSetShownEnterAd", shown).apply();
        activity.gotoDetail(taskId);
    }

    @Override
    public void onAdClosed() {
        open();
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        open();
    }
}
