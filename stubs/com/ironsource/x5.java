// Stand-in for ironSource (LevelPlay)'s internal class com.ironsource.x5 (a name the SDK's build
// gave it). The app's shared dispatchers name it only to hand the SDK's own internal callbacks on;
// the SDK code that would call them is not rebuilt, so they do nothing here.
package com.ironsource;

public class x5 {
}
