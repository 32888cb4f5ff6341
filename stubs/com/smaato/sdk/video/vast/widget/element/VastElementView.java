// Stand-in for Smaato's com.smaato.sdk.video.vast.widget.element.VastElementView, as far as the
// app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and
// the SDK code that would call them is not rebuilt, so they do nothing here.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementView {
    public static void b(Object a0) {
    }
    public static void g(Object a0, Object a1) {
    }
}
