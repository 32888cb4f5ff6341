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
}
