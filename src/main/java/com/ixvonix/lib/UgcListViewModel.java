package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pictures users uploaded, as the server's list "ugc" holds them. A load that cannot reach
 * the server leaves the last list in place.
 */
public final class UgcListViewModel extends AndroidViewModel {
    /** The server list of the users' pictures. */
    public static final String UGC_LIST_KEY = "ugc";

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<List<PaintingTaskBrief>> tasks = new MutableLiveData<>();

    public UgcListViewModel(@NonNull Application application) {
        super(application);
        load(false);
    }

    public LiveData<List<PaintingTaskBrief>> getTasks() {
        return tasks;
    }

    /** Reads the list in the background; force reads it again even if it was read before. */
    public void load(boolean force) {
        executor.execute(() -> {
            List<PaintingTaskBrief> list = TaskBriefRepository.loader(TaskBriefRepository.categoryLists, UGC_LIST_KEY).load(force);
            if (list != null) {
                tasks.postValue(list);
            }
        });
    }
}
