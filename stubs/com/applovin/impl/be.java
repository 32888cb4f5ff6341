// Stand-in for AppLovin's internal class com.applovin.impl.be (a name the SDK's build gave it). The
// app's shared dispatchers name it only to hand the SDK's own internal callbacks on; the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.applovin.impl;

public class be {
}
