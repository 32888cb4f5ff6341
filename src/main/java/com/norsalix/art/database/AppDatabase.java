package com.norsalix.art.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvonix.lib.AppContextHolder;

import org.jetbrains.annotations.NotNull;

/**
 * The app's own database: the tasks the user has unlocked and the state of each task's
 * downloaded resources. One instance serves the app; it opens on first use (DatabaseManager opens
 * it early, off the main thread).
 */
public final class AppDatabase extends SQLiteOpenHelper {
    public static final String NAME = "painting.db";
    public static final int VERSION = 1;

    static final String TABLE_UNLOCK_TASK_INFO = "unlock_task_info";
    static final String TABLE_RESOURCE_STATE = "resource_state";

    private static volatile AppDatabase instance;

    private final UnlockTaskInfoDao unlockTaskInfoDao = new UnlockTaskInfoDao(this);
    private final ResourceStateDao resourceStateDao = new ResourceStateDao(this);

    private AppDatabase(@NotNull Context context) {
        super(context, NAME, null, VERSION);
    }

    /** The app's database; the application must have started (AppContextHolder is set). */
    @NotNull
    public static AppDatabase getInstance() {
        AppDatabase db = instance;
        if (db == null) {
            synchronized (AppDatabase.class) {
                db = instance;
                if (db == null) {
                    db = new AppDatabase(AppContextHolder.contextRef.get());
                    instance = db;
                }
            }
        }
        return db;
    }

    @NotNull
    public UnlockTaskInfoDao unlockTaskInfoDao() {
        return unlockTaskInfoDao;
    }

    @NotNull
    public ResourceStateDao resourceStateDao() {
        return resourceStateDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_UNLOCK_TASK_INFO
                + " (task_id TEXT PRIMARY KEY NOT NULL, unlock_time INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_RESOURCE_STATE
                + " (task_id TEXT PRIMARY KEY NOT NULL, has_watermark INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only version so far.
    }
}
