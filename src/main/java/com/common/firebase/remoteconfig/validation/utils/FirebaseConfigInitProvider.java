/*
 * A content provider that serves no data. The platform creates it during app startup, before
 * Application.onCreate, and its onCreate stores the application context in
 * ContextHolder.appContext so that code without a Context can reach one. Every data method returns
 * null or 0.
 */
package com.common.firebase.remoteconfig.validation.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ixvonix.lib.ContextHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FirebaseConfigInitProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        Context it = getContext();

        // The context is stored only if none is set yet, and it is the application context, not
        // the provider's own context.
        if (it != null && ContextHolder.appContext == null) {
            ContextHolder.appContext = it.getApplicationContext();
        }

        // Returning true tells the platform that the provider loaded.
        return true;
    }


    @Override
    @Nullable
    public final Cursor query(@NotNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // No rows are ever served; callers get null.
        return null;
    }


    @Override
    @Nullable
    public final String getType(@NotNull Uri uri) {
        return null;
    }


    @Override
    @Nullable
    public final Uri insert(@NotNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public final int delete(@NotNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Reports that zero rows were deleted; update below does the same for updates.
        return 0;
    }


    @Override
    public final int update(@NotNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
