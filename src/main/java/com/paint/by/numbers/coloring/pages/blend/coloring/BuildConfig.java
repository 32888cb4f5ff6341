package com.paint.by.numbers.coloring.pages.blend.coloring;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.paint.by.numbers.coloring.pages.blend.coloring";
    public static final int VERSION_CODE = 104;
    public static final String VERSION_NAME = "1.0.4";
    public static final boolean fullscreenDetailDialog = false;

    public static boolean useOnlinePushSample() {
        return false;
    }
}
