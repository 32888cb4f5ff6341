package com.ixvonix.lib;

/**
 * What a renderer has done so far: decoders made and released, buffers rendered and dropped.
 */
public final class RendererCounters {
    public int decoderInitCount;
    public int decoderReleaseCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
