package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

/**
 * The tasks of one library list (a category key), loaded from the server a page at a time as
 * soon as the model is made. from names the screen that asked, for the logs.
 */
public final class LibraryViewModel extends AndroidViewModel {
    public final String key;
    public final String from;
    private final FbEventRepository source;

    public LibraryViewModel(@NotNull Application application, String key, String from) {
        super(application);
        this.key = key;
        this.from = from;
        source = new FbEventRepository(key);
        FbEventRepository.refresh(source);
        Logger2.log("LibraryViewModel", "load " + key + " for " + from);
    }

    public LiveData<Resource<PagedList<PaintingTaskBrief>>> getLibraryData() {
        return source.events;
    }
}
