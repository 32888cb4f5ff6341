/*
 * Adapts a four-argument function into the SQLite cursor factory interface: each cursor request
 * passes the database, driver, edit table and query straight through, and whatever the function
 * returns becomes the cursor.
 */
package com.ixvonix.lib;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final QuadFunction function;

    public CursorFactoryAdapter(QuadFunction function) {
        this.function = function;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // The function's result is only cast here, so a non-Cursor result fails with
        // ClassCastException, while a null result passes through as a null cursor.
        return (Cursor) this.function.invoke(database, driver, editTable, query);
    }
}
