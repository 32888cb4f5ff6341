// Stand-in for Google Play Billing's com.android.billingclient.api.AcknowledgePurchaseResponseListener:
// told how acknowledging a purchase went.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
