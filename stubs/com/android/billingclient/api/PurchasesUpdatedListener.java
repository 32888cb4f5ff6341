// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener: told
// how a purchase flow ended, with the purchases it made (null when none).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
