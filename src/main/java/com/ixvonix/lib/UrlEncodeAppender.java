/*
 * Percent-encodes one byte per invoke call and appends the result to the shared StringBuilder, so
 * calling it on each byte of an input in turn builds the encoded text.
 */
package com.ixvonix.lib;

import kotlin.Unit;

public final class UrlEncodeAppender extends Lambda implements UnaryFunction {
    public final boolean plusForSpace;
    public final StringBuilder output;
    public final boolean allowExtraSafe;

    public UrlEncodeAppender(boolean plusForSpace, StringBuilder sb, boolean allowExtraSafe) {
        super(1);
        this.plusForSpace = plusForSpace;
        this.output = sb;
        this.allowExtraSafe = allowExtraSafe;
    }

    @Override
    public final Object invoke(Object p1) {
        byte b = ((Number) p1).byteValue();
        // Byte 32, a space, becomes '+' when plusForSpace is set and "%20" otherwise.
        if (b != 32) {
            if (!UrlEncoding.safeBytes.contains(b)) {
                // A byte outside safeBytes is left literal only if it is in extraSafeBytes and
                // allowExtraSafe is false. In every other case it is percent-encoded.
                if (this.allowExtraSafe || !UrlEncoding.extraSafeBytes.contains(b)) {
                    this.output.append(UrlEncoding.percentEncode(b));
                } else {
                    this.output.append((char) b);
                }
            } else {
                this.output.append((char) b);
            }
        } else if (this.plusForSpace) {
            this.output.append('+');
        } else {
            this.output.append("%20");
        }
        return Unit.INSTANCE;
    }
}
