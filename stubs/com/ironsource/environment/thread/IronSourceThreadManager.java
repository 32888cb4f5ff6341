// Stand-in for ironSource (LevelPlay)'s com.ironsource.environment.thread.IronSourceThreadManager,
// as far as the app's shared dispatchers name it: they only pass it between the SDK's own internal
// callbacks, and the SDK code that would call them is not rebuilt, so they do nothing here.
package com.ironsource.environment.thread;

public class IronSourceThreadManager {
    public static void b(Object a0, Object a1) {
    }
}
