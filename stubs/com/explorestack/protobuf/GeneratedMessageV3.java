// Stand-in for Explorestack (BidMachine)'s com.explorestack.protobuf.GeneratedMessageV3, as far as
// the app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks,
// and the SDK code that would call them is not rebuilt, so they do nothing here.
package com.explorestack.protobuf;

public class GeneratedMessageV3 {
    public static int computeStringSizeNoTag(Object a0) {
        return 0;
    }
}
