package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.List;

/**
 * The tasks the player has unlocked, read from the database and updated as unlocks are saved.
 */
public final class EventTaskViewModel extends AndroidViewModel {
    private final LiveData<List<UnlockTaskInfo>> taskData;

    public EventTaskViewModel(@NonNull Application application) {
        super(application);
        this.taskData = AppDatabase.getInstance().unlockTaskInfoDao().getAll();
    }

    public final LiveData<List<UnlockTaskInfo>> getTaskData() {
        return taskData;
    }
}
