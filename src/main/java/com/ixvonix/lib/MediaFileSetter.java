/*
 * Adapts a Consumer to one of three MediaFile.Builder setters chosen by type: 0 sets the max
 * bitrate from an Integer, 1 sets the API framework from a String, and any other value sets the
 * height from a Float. The value is cast to the type that setter expects.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileSetter implements Consumer<Object> {
    public final int type;
    public final MediaFile.Builder builder;

    public MediaFileSetter(MediaFile.Builder builder, int type) {
        this.type = type;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                builder.setMaxBitrate((Integer) value);
                return;
            case 1:
                builder.setApiFramework((String) value);
                return;
            // A value of the wrong class throws ClassCastException in its branch.
            default:
                builder.setHeight((Float) value);
        }
    }
}
