/*
 * Runs the background part of the crop screen's upload. It turns the picked image's Uri into a
 * local file path, wraps that file as a multipart form part named "file", and enqueues the upload
 * with a CropUploadCallback that handles the reply. invoke builds a fresh instance through create
 * and runs invokeSuspend on it. invokeSuspend does all the work in one pass without suspending and
 * returns Unit.
 */
package com.norsalix.art.activity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.ixvonix.lib.Function2;
import kotlin.ResultKt;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.UriUtils;
import com.norsalix.art.request.RequestManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.CropActivity$uploadUgcTask$1", f = "CropActivity.kt", l = {}, m = "invokeSuspend")
public final class CropUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CropActivity cropActivity;

    public final Uri uri;

    public CropUploadCoroutine(CropActivity cropActivity, Uri uri, Continuation<? super CropUploadCoroutine> v) {
        super(2, (Continuation) v);
        this.cropActivity = cropActivity;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // Each call makes a new instance carrying the same activity and Uri, so no state is shared
        // between runs.
        return ((CropUploadCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new CropUploadCoroutine(cropActivity, uri, (Continuation) continuation2);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if the coroutine was resumed with a failure; otherwise obj is not used.
        ResultKt.throwOnFailure(obj);
        CropActivity cropActivity2 = cropActivity;
        Uri uri2 = uri;
        // Resolve the picked image to a local file path
        String path = null;
        // Document Uris are resolved by their document id, for three system providers only. A
        // document from any other provider leaves path null.
        if (DocumentsContract.isDocumentUri(cropActivity2, uri2)) {
            if ("com.android.externalstorage.documents".equals(uri2.getAuthority())) {
                // External-storage ids have the form "primary:Pictures/a.jpg". Only the primary
                // volume is mapped, giving <external storage dir>/Pictures/a.jpg.
                String[] split = DocumentsContract.getDocumentId(uri2).split(":");
                String str = split[0];
                if ("primary".equalsIgnoreCase(str)) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri2.getAuthority())) {
                // A downloads id is parsed as a numeric row id and appended to the public
                // downloads Uri, whose data column is then queried.
                long valueOf = Long.valueOf(DocumentsContract.getDocumentId(uri2)).longValue();
                path = UriUtils.getDataColumn(cropActivity2, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), valueOf), null, null);
            } else if ("com.android.providers.media.documents".equals(uri2.getAuthority())) {
                // Media ids have the form "image:42". The prefix picks the MediaStore table, and
                // the number after the colon is matched against _id.
                String[] split2 = DocumentsContract.getDocumentId(uri2).split(":");
                String str2 = split2[0];
                Uri uri3 = null;
                if ("image".equals(str2)) {
                    uri3 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(str2)) {
                    uri3 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(str2)) {
                    uri3 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                path = UriUtils.getDataColumn(cropActivity2, uri3, "_id=?", new String[]{split2[1]});
            }
        } else if ("content".equalsIgnoreCase(uri2.getScheme())) {
            // For Google Photos content Uris the last path segment is used directly. Other content
            // Uris are looked up through their data column.
            path = "com.google.android.apps.photos.content".equals(uri2.getAuthority()) ? uri2.getLastPathSegment() : UriUtils.getDataColumn(cropActivity2, uri2, null, null);
        } else if ("file".equalsIgnoreCase(uri2.getScheme())) {
            path = uri2.getPath();
        }
        File file = new File(path);
        RequestBody create = RequestBody.Companion.create(MediaType.Companion.parse("multipart/form-data"), file);
        // The upload is only enqueued here. Its result arrives later on CropUploadCallback, which
        // finishes the activity.
        RequestManager.INSTANCE.getApi().uploadUgcTask(MultipartBody.Part.Companion.createFormData("file", file.getName(), create)).enqueue(new CropUploadCallback(cropActivity));
        return Unit.INSTANCE;
    }
}
