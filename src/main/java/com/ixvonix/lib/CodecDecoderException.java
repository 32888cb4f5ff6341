/*
 * Wraps a decoder IllegalStateException, naming the codec in the message and keeping the
 * platform's diagnostic text from the cause.
 */
package com.ixvonix.lib;

import android.media.MediaCodec;

import androidx.annotation.Nullable;

public class CodecDecoderException extends DecoderFailureException
{
	@Nullable    public final java.lang.String diagnosticInfo;
	
	public CodecDecoderException(java.lang.IllegalStateException cause, @Nullable    CodecInfo codecInfo)
	{
		// With no codecInfo, string concatenation yields "Decoder failed: null".
		super("Decoder failed: " + ((codecInfo == null) ? null : codecInfo.name), cause);
		java.lang.String str = null;
		// Diagnostic text is read only on SDK 21 or later and only from a
		// MediaCodec.CodecException; otherwise diagnosticInfo stays null.
		if ((DeviceInfo.sdkInt >= 21) && (cause instanceof MediaCodec.CodecException)) {
			str = ((MediaCodec.CodecException)cause).getDiagnosticInfo();
		}
		diagnosticInfo = str;
	}
	
}
