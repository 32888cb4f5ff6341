package com.ixvonix.lib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns a content Uri of a picked image into a file path.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The _data column (the file path) of the first row the Uri yields for the given selection,
     * or null when there is no such row or column.
     */
    @Nullable
    public static String getDataColumn(@NotNull Context context, @NotNull Uri uri, @Nullable String selection,
                                       @Nullable String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (IllegalArgumentException | SecurityException e) {
            return null;
        }
        return null;
    }
}
