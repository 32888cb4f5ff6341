// Stand-in for ironSource (LevelPlay)'s internal class com.ironsource.x7 (a name the SDK's build
// gave it). The app's shared dispatchers name it only to hand the SDK's own internal callbacks on;
// the SDK code that would call them is not rebuilt, so they do nothing here.
package com.ironsource;

public class x7 {
    public interface d {
        void a(com.ironsource.rb rb);
    }
}
