/*
 * Serializes a ManagerConfig with Gson, re-parses it as a JSONObject and commits its text under
 * one key in a private preferences file of the manager's context, then reports onSuccess with the
 * same config. Any exception is logged and reported as onError, and a null callback is skipped.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Stores the config as JSON in shared preferences and reports the result to the callback.
 */
public final class ConfigSaveTask implements Runnable {
    public final ConfigManager manager;
    public final ManagerConfig config;
    public final ConfigRequest.Callback callback;

    public ConfigSaveTask(ConfigManager manager, ManagerConfig config, ConfigRequest.Callback callback) {
        this.manager = manager;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            SharedPreferences.Editor editor = manager.context.getSharedPreferences("singular-pref-config-manager", 0).edit();
            ManagerConfig config = this.config;
            // getClass() throws NullPointerException on a null config, which the outer catch turns
            // into onError.
            config.getClass();
            Gson gson = new Gson();
            JSONObject object;
            try {
                // If the Gson output is not a JSON object, the error is logged and an empty object
                // is stored instead, so the saved value is "{}".
                object = new JSONObject(gson.toJson(config));
            } catch (Throwable e) {
                Diagnostics.logException(e);
                object = new JSONObject();
            }
            editor.putString("config_manager_config", object.toString());
            editor.commit();
            ConfigRequest.Callback listener = this.callback;
            if (listener != null) {
                listener.onSuccess(this.config);
            }
        } catch (Throwable e) {
            Diagnostics.logException(e);
            ConfigRequest.Callback listener = this.callback;
            if (listener != null) {
                listener.onError();
            }
        }
    }
}
