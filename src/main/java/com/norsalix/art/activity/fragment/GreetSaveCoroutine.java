/*
 * A single-run coroutine body holding the bitmap, an already-open stream, the fragment and the
 * target file; create copies them into a new instance and invoke runs it at once. The stream is
 * closed on every path past the first check, and the fragment hears of the file only when writing
 * and flushing raised no IOException.
 */
package com.norsalix.art.activity.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.Function2;
import com.ixvonix.lib.SuspendLambda;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes the snapshot of the greeting card to its file as a JPEG, closes the stream, then tells
 * the fragment on the main thread.
 */
public final class GreetSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private final Bitmap bitmap;
    private final FileOutputStream out;
    private final GreetCardFragment fragment;
    private final File file;

    public GreetSaveCoroutine(Bitmap bitmap, FileOutputStream out, GreetCardFragment fragment, File file,
                              Continuation<? super GreetSaveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.bitmap = bitmap;
        this.out = out;
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((GreetSaveCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GreetSaveCoroutine(bitmap, out, fragment, file, (Continuation) continuation);
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NonNull Object result) {
        // Rethrows a failed resume before anything is written.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // Quality 90 on a 0 to 100 scale. Of these two calls only flush declares IOException,
            // so a failure reaching the catch comes from it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            // Returning here still runs the finally block, so the stream is closed but onCardSaved
            // is never posted.
            return Unit.INSTANCE;
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
                // the data was written or the failure already returned
            }
        }
        // The Handler moves the callback onto the main looper, because this body may run on
        // another thread and onCardSaved shows a toast.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onCardSaved(file));
        return Unit.INSTANCE;
    }
}
