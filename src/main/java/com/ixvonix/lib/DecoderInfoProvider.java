/*
 * Looks up decoders for a MIME type with given secure and tunneling needs; DEFAULT_INSTANCE is one
 * shared DefaultDecoderInfoProvider.
 */
package com.ixvonix.lib;

import java.util.List;

public interface DecoderInfoProvider {

    public static final DefaultDecoderInfoProvider DEFAULT_INSTANCE = new DefaultDecoderInfoProvider();

    List<DecoderInfo2> getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException;
}
