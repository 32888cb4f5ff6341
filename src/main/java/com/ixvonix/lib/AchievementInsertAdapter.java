/*
 * Binds an AchievementInfo to a Room insert statement that replaces any existing row with the same
 * key. The id, data set and collect level are written as three positional parameters.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.AchievementInfo;

public final class AchievementInsertAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Any object other than an AchievementInfo makes this cast throw ClassCastException.
        AchievementInfo achievementInfo = (AchievementInfo) obj;
        supportSQLiteStatement.bindLong(1, (long) achievementInfo.id);
        String str = achievementInfo.achieveDataSet;
        // SQLite needs an explicit NULL bind, so a null data set stores NULL in parameter 2
        // instead of calling bindString.
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        supportSQLiteStatement.bindLong(3, (long) achievementInfo.collectLevel);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final java.lang.String createQuery() {
        return "INSERT OR REPLACE INTO `achievement_info` (`id`,`achieve_achieve_data_set`,`collect_level`) VALUES (?,?,?)";
    }

    public AchievementInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
