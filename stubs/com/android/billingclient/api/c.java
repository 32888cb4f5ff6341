// Stand-in for Google Play Billing's BillingResult under the short name "c" that the library build
// the app was made with gave it: the response code (a) and debug message (b) of a billing call.
// The app's billing listeners take it by this name; every BillingResult here is one.
package com.android.billingclient.api;

public class c {
    /** The response code. */
    public int a;
    /** The debug message. */
    public String b;
}
