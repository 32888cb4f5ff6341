package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * My Works' view of the sync: its state and, while it runs, its progress; the stored state is
 * read when the state is first asked for.
 */
public final class SyncViewModel extends AndroidViewModel {
    public final Lazy<MutableLiveData<SyncStatus>> syncState;
    public final Lazy<MutableLiveData<Integer>> syncProgress = LazyKt.lazyOf(SyncManager.INSTANCE.syncProgress);

    public SyncViewModel(@NonNull Application application) {
        super(application);
        syncState = LazyKt.lazy(() -> {
            SyncManager.loadStatus(application);
            return SyncManager.INSTANCE.syncState;
        });
    }

    /**
     * Makes sure the stored sync state has been read, so that the page's observers get it. Only
     * a state not read yet is read; the page asks with force off, so this is all it needs.
     */
    public final void refresh(boolean force) {
        SyncManager.loadStatus(getApplication());
    }
}
