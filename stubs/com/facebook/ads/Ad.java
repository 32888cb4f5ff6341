// Stand-in for Meta Audience Network's com.facebook.ads.Ad: an Audience Network ad.
package com.facebook.ads;

public interface Ad {
}
