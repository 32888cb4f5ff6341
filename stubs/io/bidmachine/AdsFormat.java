// Stand-in for BidMachine's io.bidmachine.AdsFormat, as far as the app's shared dispatchers name
// it: they only pass it between the SDK's own internal callbacks, and the SDK code that would call
// them is not rebuilt, so they do nothing here.
package io.bidmachine;

public class AdsFormat {
}
