package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * Where the screens ask for their content to be loaded again. The UGC list and the daily
 * content each have a request the screens showing them observe and reload on.
 */
public final class ContentRepository {
    public static final ContentRepository instance = new ContentRepository();

    /** True when the last UGC reload request asked to skip the cache. */
    public final MutableLiveData<Boolean> ugcRefresh = new MutableLiveData<>();
    /** The key of the daily content asked for last. */
    public final MutableLiveData<String> dailyRefresh = new MutableLiveData<>();

    private ContentRepository() {
    }

    public void refreshUgc(boolean force) {
        ugcRefresh.postValue(force);
    }

    public void refreshDaily(String key) {
        dailyRefresh.postValue(key);
    }
}
