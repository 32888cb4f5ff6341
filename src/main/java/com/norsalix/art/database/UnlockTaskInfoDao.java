package com.norsalix.art.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.entity.UnlockTaskInfo;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The tasks the user has unlocked. getAll's LiveData is read in the background when first
 * asked for, and again after every insert.
 */
public final class UnlockTaskInfoDao {
    private final AppDatabase database;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private MutableLiveData<List<UnlockTaskInfo>> all;

    UnlockTaskInfoDao(AppDatabase database) {
        this.database = database;
    }

    /** Every unlocked task, oldest unlock first. */
    @NotNull
    public synchronized LiveData<List<UnlockTaskInfo>> getAll() {
        if (all == null) {
            all = new MutableLiveData<>();
            executor.execute(this::publish);
        }
        return all;
    }

    /** Stores the unlock, replacing an earlier unlock of the same task. Call off the main thread. */
    public void insert(@NotNull UnlockTaskInfo info) {
        ContentValues values = new ContentValues();
        values.put("task_id", info.taskId);
        values.put("unlock_time", info.unlockTime);
        database.getWritableDatabase().insertWithOnConflict(AppDatabase.TABLE_UNLOCK_TASK_INFO, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        synchronized (this) {
            if (all != null) {
                executor.execute(this::publish);
            }
        }
    }

    private void publish() {
        List<UnlockTaskInfo> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(AppDatabase.TABLE_UNLOCK_TASK_INFO,
                new String[]{"task_id", "unlock_time"}, null, null, null, null, "unlock_time ASC")) {
            while (cursor.moveToNext()) {
                UnlockTaskInfo info = new UnlockTaskInfo(cursor.getString(0));
                info.unlockTime = cursor.getLong(1);
                list.add(info);
            }
        }
        all.postValue(list);
    }
}
