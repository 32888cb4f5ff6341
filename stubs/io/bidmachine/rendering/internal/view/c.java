// Stand-in for BidMachine's internal class io.bidmachine.rendering.internal.view.c (a name the
// SDK's build gave it). The app's shared dispatchers name it only to hand the SDK's own internal
// callbacks on; the SDK code that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.rendering.internal.view;

public class c {
    public static void a(Object a0, Object a1) {
    }
}
