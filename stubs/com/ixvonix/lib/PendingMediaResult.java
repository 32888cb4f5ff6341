// Stand-in for an internal class of BidMachine's media3 player (renamed into com.ixvonix.lib by
// the app's build), as far as the app's shared dispatchers name it: they only hand it on to the
// SDK's own Util callback, and the SDK code that would call them is not rebuilt.
package com.ixvonix.lib;

public class PendingMediaResult {
}
