/*
 * Scans consecutive ID3 tags at the start of an input using peeks only. It decodes just the first
 * tag into Metadata and steps over the rest. When the scan ends, the peek position sits just past
 * every tag that was read.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.EOFException;
import java.io.IOException;

public final class Id3MetadataReader {
    public final ParsableBuffer scratch = new ParsableBuffer(10);

    @Nullable
    public final Metadata readId3Metadata(PeekableInput input, @Nullable Id3TagDecoder.FrameFilter frameFilter) throws IOException {
        int skipped = 0;
        Metadata metadata = null;
        while (true) {
            try {
                // Running out of input before a full 10-byte header ends the scan instead of
                // failing.
                input.peekFully(this.scratch.data, 0, 10, false);
            } catch (EOFException unused) {
                break;
            }
            this.scratch.setPosition(0);
            // 0x494433 is the "ID3" tag header
            if (this.scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the two version bytes and one flags byte of the ID3v2 header.
            this.scratch.skipBytes(3);
            int framesSize = this.scratch.readSynchSafeInt();
            // Tag length is the 10-byte header plus the synchsafe frame size. For example, a
            // frames size of 1000 gives 1010 bytes.
            int totalSize = framesSize + 10;
            if (metadata == null) {
                // Only the first tag is decoded: its header and frames are copied into one array
                // for the decoder.
                byte[] id3Data = new byte[totalSize];
                System.arraycopy(this.scratch.data, 0, id3Data, 0, 10);
                input.peekFully(id3Data, 10, framesSize, false);
                metadata = new Id3TagDecoder(frameFilter).decode(totalSize, id3Data);
            } else {
                input.advancePeekPosition(framesSize, false);
            }
            skipped += totalSize;
        }
        // The peek position is reset and then advanced by the total size of all tags, so a
        // caller's next peek starts after them.
        input.peekPosition = 0;
        input.advancePeekPosition(skipped, false);
        return metadata;
    }
}
