/*
 * Produces a single value for one of two owners, chosen by kind. For the task-finished activity it
 * finds the module that lists the task, searching event modules before theme modules. It records
 * that module id on the activity and emits a two-element array: a kind flag and the id. For the
 * preview dialog it looks up the task brief, stores the task state on the dialog and emits the
 * brief, or emits an error when no brief exists.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.UgcPreviewDialog;
import com.norsalix.art.database.AppDatabaseAccess;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;

public final class TaskRecommendLoader
implements SingleProducer
{
	/**
	 * Set only by the constructors: 0 for the activity, 1 for the dialog. produce treats any
	 * non-zero value as the dialog case.
	 */
	public final int kind;

	public final java.lang.Object owner;

	public final String taskId;

    @Override
    public final void produce(SingleCreator.Emitter emitter) {
        switch (this.kind) {
            case 0: {
                TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) this.owner;
                String taskId = this.taskId;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(taskId, "$id");
                // The Room read is done by hand: take a pooled query, assert that this is not the
                // main thread, then read all rows inside a transaction.
                ModuleEventInfoDaoImpl eventDao = (ModuleEventInfoDaoImpl) AppDatabaseAccess.INSTANCE.getDatabase().moduleEventInfoDao();
                RoomSQLiteQuery eventQuery = RoomSQLiteQuery.acquire("SELECT * FROM module_event_info", 0);
                // Throws IllegalStateException on the main thread, so the Single must be
                // subscribed on a background scheduler.
                eventDao.database.assertNotMainThread();
                eventDao.database.beginTransaction();
                ArrayList<ModuleEventInfo> events;
                try {
                    Cursor cursor = DBUtil.query(eventDao.database, eventQuery, false);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int taskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id_list");
                        int claimedRewardListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "claimed_reward_list");
                        // The cursor count sizes the list to one ModuleEventInfo per row.
                        events = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Null columns stay null; they do not become empty strings.
                            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String taskIdList = cursor.isNull(taskIdListIndex) ? null : cursor.getString(taskIdListIndex);
                            String claimedRewardList = cursor.isNull(claimedRewardListIndex) ? null : cursor.getString(claimedRewardListIndex);
                            events.add(new ModuleEventInfo(id, taskIdList, claimedRewardList));
                        }
                        // Marked successful only after every row is read; an exception while
                        // reading ends the transaction without this mark.
                        eventDao.database.setTransactionSuccessful();
                    } finally {
                        // These run even when reading fails. Release returns eventQuery to Room's
                        // pool, so it must not be used afterwards.
                        cursor.close();
                        eventQuery.release();
                    }
                } finally {
                    // The transaction ends after the cursor is closed, on both the success and
                    // failure paths.
                    eventDao.database.endTransaction();
                }
                // The first event module listing this task wins
                String eventId = null;
                eventSearch:
                for (ModuleEventInfo info : events) {
                    for (Object listedTaskId : info.getTaskIdList()) {
                        // areEqual treats two nulls as equal and does not throw on a null listed
                        // id.
                        if (Intrinsics.areEqual((String) listedTaskId, taskId)) {
                            eventId = info.id;
                            break eventSearch;
                        }
                    }
                }
                // moduleKey is overwritten on every run, and becomes null when no event module
                // matches.
                activity.moduleKey = eventId;
                // Example: if no event module lists task "t1" but a theme module does, the
                // emission is {"1", themeId}. An event match emits {"0", eventId} and skips the
                // theme query.
                if (eventId == null) {
                    // Fall back to the theme modules
                    ModuleThemeInfoDaoImpl themeDao = (ModuleThemeInfoDaoImpl) AppDatabaseAccess.INSTANCE.getDatabase().moduleThemeInfoDao();
                    RoomSQLiteQuery themeQuery = RoomSQLiteQuery.acquire("SELECT * FROM module_theme_info", 0);
                    themeDao.database.assertNotMainThread();
                    themeDao.database.beginTransaction();
                    ArrayList<ModuleThemeInfo> themes;
                    try {
                        Cursor cursor = DBUtil.query(themeDao.database, themeQuery, false);
                        try {
                            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int taskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id_list");
                            themes = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                                String taskIdList = cursor.isNull(taskIdListIndex) ? null : cursor.getString(taskIdListIndex);
                                themes.add(new ModuleThemeInfo(id, taskIdList));
                            }
                            themeDao.database.setTransactionSuccessful();
                        } finally {
                            cursor.close();
                            themeQuery.release();
                        }
                    } finally {
                        themeDao.database.endTransaction();
                    }
                    String themeId = null;
                    themeSearch:
                    for (ModuleThemeInfo info : themes) {
                        for (Object listedTaskId : info.getTaskIdList()) {
                            // Unlike the event search, this calls equals on the listed id itself.
                            if (((String) listedTaskId).equals(taskId)) {
                                themeId = info.id;
                                break themeSearch;
                            }
                        }
                    }
                    activity.moduleKey = themeId;
                    if (themeId != null) {
                        emitter.success(new String[]{"1", themeId});
                        return;
                    }
                    return;
                }
                emitter.success(new String[]{"0", eventId});
                return;
            }
            default: {
                String taskId = this.taskId;
                UgcPreviewDialog dialog = (UgcPreviewDialog) this.owner;
                Intrinsics.checkNotNullParameter(taskId, "$taskId");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The memory cache is checked first; the database is queried only on a cache miss.
                PaintingTaskBrief brief = TaskBriefRepository.memoryCache.getBrief(taskId);
                if (brief == null) {
                    brief = TaskDatabaseRepository.findTaskBrief(taskId);
                }
                if (brief != null) {
                    // taskState is set before success is emitted, so it is in place when
                    // subscribers receive the brief.
                    dialog.taskState = TaskDatabaseRepository.queryTaskState(brief.getId());
                    emitter.success(brief);
                    return;
                }
                // Emitted when neither the cache nor the database holds the brief.
                SingleErrors.emitError("task is null", emitter);
                return;
            }
        }
    }
	
	/**
	 * Activity variant: kind 0, which looks up the owning module.
	 */
	public TaskRecommendLoader(TaskFinishedWithRecommendListActivity activity, java.lang.String taskId)
	{
		this.kind = 0;
		this.owner = activity;
		this.taskId = taskId;
	}
	
	/**
	 * Dialog variant: kind 1, which looks up the task brief.
	 */
	public TaskRecommendLoader(UgcPreviewDialog dialog, java.lang.String taskId)
	{
		this.kind = 1;
		this.taskId = taskId;
		this.owner = dialog;
	}
	
}
