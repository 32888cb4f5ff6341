// Stand-in for Vungle (Liftoff)'s com.vungle.ads.internal.load.AdLoaderCallback, as far as the
// app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and
// the SDK code that would call them is not rebuilt, so they do nothing here.
package com.vungle.ads.internal.load;

public interface AdLoaderCallback {
}
