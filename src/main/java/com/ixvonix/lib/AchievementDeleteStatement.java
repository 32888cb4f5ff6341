/*
 * Gives Room a reusable statement that deletes every row of achievement_info when executed on the
 * given database.
 */
package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AchievementDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM achievement_info";
    }

    public AchievementDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
