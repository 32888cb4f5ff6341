// Stand-in for Google Play Billing's internal class com.android.billingclient.api.c (a name the
// SDK's build gave it). The app's shared dispatchers name it only to hand the SDK's own internal
// callbacks on; the SDK code that would call them is not rebuilt, so they do nothing here.
package com.android.billingclient.api;

public class c {
    /** The response code. */
    public int a;
    /** The debug message. */
    public String b;
}
