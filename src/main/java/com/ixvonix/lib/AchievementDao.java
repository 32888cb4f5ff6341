/*
 * Reads every row of the achievement_info table into AchievementInfo objects through Room. The
 * constructor keeps the database and builds an insert adapter in a field. getAll opens a
 * transaction and maps the cursor column by column. It marks the transaction successful before
 * returning, and finally blocks release the cursor, the query and the transaction.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.database.entity.AchievementInfo;

import java.util.ArrayList;

public final class AchievementDao implements AchievementInfoDao {
    public final RoomDatabase database;
    public final AchievementInsertAdapter insertAdapter;

    public AchievementDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new AchievementInsertAdapter(roomDatabase);
        new AchievementDeleteStatement(roomDatabase);
    }

    public final ArrayList getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM achievement_info\n        ", 0);
        RoomDatabase roomDatabase = this.database;
        // Room rejects this call on the main thread, so getAll must be invoked from a background
        // thread.
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, query, false);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int dataSetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "achieve_achieve_data_set");
                int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collect_level");
                // The list is sized from the cursor count; an empty table yields an empty list,
                // never null.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A NULL data-set column becomes a null string, while id and collect_level are
                    // read directly as ints.
                    arrayList.add(new AchievementInfo(cursor.getInt(idIndex), cursor.isNull(dataSetIndex) ? null : cursor.getString(dataSetIndex), cursor.getInt(levelIndex)));
                }
                // Only reached when mapping completed without an exception; otherwise
                // endTransaction runs without success and the transaction is rolled back.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
