package com.ixvonix.lib;

import com.android.billingclient.api.c;

import java.util.List;

/**
 * Told the answer to a purchases query: the billing result and the purchases found.
 */
public interface PurchasesListener {
    void onPurchasesResult(c result, List list);
}
