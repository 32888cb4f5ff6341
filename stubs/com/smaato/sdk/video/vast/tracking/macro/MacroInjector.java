// Stand-in for Smaato's com.smaato.sdk.video.vast.tracking.macro.MacroInjector, as far as the app's
// shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and the
// SDK code that would call them is not rebuilt, so they do nothing here.
package com.smaato.sdk.video.vast.tracking.macro;

public class MacroInjector {
    public static Object a(Object a0, Object a1, Object a2) {
        return null;
    }
}
