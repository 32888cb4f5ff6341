// Stand-in for Explorestack (BidMachine)'s com.explorestack.iab.vast.activity.VastView, as far as
// the app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks,
// and the SDK code that would call them is not rebuilt, so they do nothing here.
package com.explorestack.iab.vast.activity;

public class VastView {
    public com.ixvonix.lib.VastViewListener x;
    public com.ixvonix.lib.VastAdRequest v;
    
    public void A() {
    }
}
