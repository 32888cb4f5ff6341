/*
 * Carries the suspended state of ChunkDownloader.writeChunkToFile between resumptions. label
 * records the resume point and result holds the value it is resumed with. file, savedDownloader
 * and chunk keep the values needed across the suspension.
 */
package com.ixvonix.lib;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloader", f = "ChunkedMediaDownloader.kt", l = {197, 199}, m = "writeChunkToFile")
public final class ChunkWriteContinuation extends ContinuationImpl {
    public File file;
    public final ChunkDownloader downloader;
    public int label;
    public Object result;
    public ChunkDownloader savedDownloader;
    public ChunkData chunk;

    public ChunkWriteContinuation(ChunkDownloader downloader, Continuation<? super ChunkWriteContinuation> continuation) {
        super((Continuation) continuation);
        this.downloader = downloader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) throws IOException {
        this.result = obj;
        // Sets the top bit of label, then re-enters writeChunkToFile with this object and null for
        // the other two arguments, so the resumed call works from what this object holds.
        this.label |= 0x80000000;
        return ChunkDownloader.writeChunkToFile(this.downloader, null, null, this);
    }
}
