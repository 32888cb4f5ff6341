package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Process-wide holder of the ids of painting tasks that are still being processed. Every
 * LiveDataViewModel hands out this one live data, so all screens see the same set.
 */
public final class SharedLiveDataHolder {
    public static final SharedLiveDataHolder instance = new SharedLiveDataHolder();

    public final MutableLiveData<Set<String>> liveData = new MutableLiveData<>(new LinkedHashSet<>());

    private SharedLiveDataHolder() {
    }
}
