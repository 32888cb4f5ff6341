// Stand-in for Explorestack (BidMachine)'s com.explorestack.protobuf.LazyStringList, as far as the
// app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and
// the SDK code that would call them is not rebuilt, so they do nothing here.
package com.explorestack.protobuf;

public interface LazyStringList {
    Object getRaw(int index);
}
