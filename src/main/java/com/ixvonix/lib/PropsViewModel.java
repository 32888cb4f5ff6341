/*
 * Keeps the count in LiveData. The constructor seeds it from preferences and registers a listener
 * that pushes the new value on changes to that one key, and onCleared unregisters it. A missing
 * value reads as 0.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The event props count ("prefEventsPropsCount"), re-emitted whenever the stored value changes.
 */
public final class PropsViewModel extends ViewModel {
    private static final String KEY = "prefEventsPropsCount";

    private final MutableLiveData<Integer> propsData = new MutableLiveData<>();
    private final SharedPreferences prefs = PrefsUtil.getPrefs();
    /**
     * Held in a field so onCleared removes this same instance, and so it stays referenced while
     * registered.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (sharedPreferences, key) -> {
        if (KEY.equals(key)) {
            propsData.setValue(sharedPreferences.getInt(KEY, 0));
        }
    };

    public PropsViewModel() {
        propsData.setValue(prefs.getInt(KEY, 0));
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public final LiveData<Integer> getPropsData() {
        return propsData;
    }

    @Override
    protected void onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
