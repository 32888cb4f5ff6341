/*
 * Static helpers for short repeated steps: string building, date formatting, protobuf string
 * sizing, RelativeLayout parameters, Compose group setup, an int-based argument check and ad
 * reporting fields. The class also serves as a media3 Consumer whose accept passes each DRM event
 * dispatcher to DefaultDrmSession.a with the value 3.
 */
package com.ixvonix.lib;

import android.widget.RelativeLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambda;

import com.explorestack.protobuf.GeneratedMessageV3;
import com.explorestack.protobuf.LazyStringList;

import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import net.pubnative.lite.sdk.analytics.ReportingEvent;

public final class CommonUtils implements Consumer {

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** The time formatted with the given SimpleDateFormat pattern. */
    public static String formatDate(long timeMillis, String pattern) {
        // A fresh SimpleDateFormat per call avoids sharing a formatter that is not thread-safe;
        // Locale.US fixes digits and month names, while the time zone stays the JVM default.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    public static int accumulateStringSize(LazyStringList list, int i, int i2) {
        // Adds the encoded size of the raw element at index i, a length prefix plus its UTF-8
        // bytes, to the running total i2: "abc" with i2 of 10 gives 14.
        return GeneratedMessageV3.computeStringSizeNoTag(list.getRaw(i)) + i2;
    }

    public static RelativeLayout.LayoutParams createLayoutParams(int i, int i2, int i3) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i2);
        // i3 is a verb rule such as RelativeLayout.CENTER_IN_PARENT, applied with no anchor view.
        layoutParams.addRule(i3);
        return layoutParams;
    }

    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        // Returns everything in sb, including what it held before, and sb keeps the appended text:
        // a builder holding "a" plus "b" and "c" gives "abc".
        return sb.toString();
    }

    public static String appendWithInt(StringBuilder sb, String str, String str2, int i) {
        sb.append(str);
        sb.append(str2);
        sb.append(i);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static String formatChecked(Object[] args, int argCount, String pattern, String expression) {
        // Only the first argCount arguments reach the format; a larger count pads the copy with
        // nulls and a negative one throws NegativeArraySizeException. Example: {1, 2, 3} with
        // count 2 and "%d-%d" gives "1-2".
        Object[] copy = Arrays.copyOf(args, argCount);
        String format = String.format(pattern, copy);
        Intrinsics.checkNotNullExpressionValue(format, expression);
        return format;
    }

    public static StringBuilder appendToBuffer(StringBuilder sb, String str, String str2, StringBuffer stringBuffer, String str3) {
        sb.append(str);
        sb.append(str2);
        // sb keeps its full text after being copied into stringBuffer; building continues in the
        // returned builder, which starts with str3.
        stringBuffer.append(sb.toString());
        StringBuilder newSb = new StringBuilder();
        newSb.append(str3);
        return newSb;
    }

    /**
     * i is passed as the lambda's third argument. The two replaceable groups start after the
     * lambda, i2 first, then i3.
     */
    public static void invokeComposable(int i, ComposableLambda lambda, SkippableUpdater updater, Composer composer, int i2, int i3) {
        lambda.invoke(updater, composer, Integer.valueOf(i));
        // Opens two replaceable groups after the lambda runs; the caller must end both, i3's group
        // first.
        composer.startReplaceableGroup(i2);
        composer.startReplaceableGroup(i3);
    }

    public static void checkArgument(int condition, String message) {
        // Any nonzero condition passes; only 0 throws.
        if (condition == 0) {
            IllegalArgumentException iae = new IllegalArgumentException(Intrinsics.createParameterIsNullExceptionMessage(message));
            Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), iae);
            throw iae;
        }
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    public static void setEventFields(ReportingEvent event, String adFormat, String platform) {
        long now = System.currentTimeMillis();
        event.setTimestamp(now);
        event.setAdFormat(adFormat);
        event.setPlatform(platform);
    }

    @Override
    public void accept(Object t) {
        DefaultDrmSession.a(3, (DrmSessionEventListener.EventDispatcher) t);
    }
}
