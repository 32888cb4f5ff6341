package com.ixvonix.lib;

import android.content.Intent;

import com.common.firebase.remoteconfig.validation.activity.AdmConfigSearchActivity;
import com.common.firebase.remoteconfig.validation.activity.FirebaseConfigActivity;
import com.common.firebase.remoteconfig.validation.model.FirebaseConfig;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tap on a config row of the config list screen opens the config search on that row's key. */
public final class ConfigItemClickCallback implements Function1<FirebaseConfig, Unit> {
    @NotNull
    public final FirebaseConfigActivity activity;

    public ConfigItemClickCallback(@NotNull FirebaseConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(FirebaseConfig config) {
        activity.startActivity(new Intent(activity, AdmConfigSearchActivity.class).putExtra("search_key", config.getKey()));
        return Unit.INSTANCE;
    }
}
